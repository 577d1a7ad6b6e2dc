package navigation

/** Where the app goes from the splash: home with a stored session, login without one. */
enum class SplashDestination {
    Home,
    Login,
}
