package auth

/**
 * Where a request that can be sent again stands: idle, sending, or waiting [Countdown.timeLeft]
 * seconds before the next send.
 */
sealed class AuthState {
    object Idle : AuthState()

    object Sending : AuthState()

    class Countdown(val timeLeft: Int) : AuthState()
}
