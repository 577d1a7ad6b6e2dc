package services

typealias ServiceContainer = app.trips.ServiceContainer
