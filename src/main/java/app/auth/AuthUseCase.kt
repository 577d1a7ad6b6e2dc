package app.auth

import app.driver.domain.AuthRepositoryPort
import usecase.UseCase

/**
 * The account use cases over the auth repository; [operation] tells which one the view model holds
 * (0 forgot password, 1 login, 2 register).
 */
class AuthUseCase(override val repository: AuthRepositoryPort, val operation: Int) : UseCase
