// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.account

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.driver.network.AuthRepository
import app.driver.result.Result.Failure
import app.driver.result.Result.Success
import app.model.DriverSession
import pe.gartarex.driver.presentation.auth.RegisterViewModel

/**
 * Suspending body of the register submission. It sends the fields of registerState through the
 * repository of viewModel.registerUseCase, then writes the Success or Failure outcome into
 * viewModel._uiState.
 */
internal class RegisterSubmitCoroutine(
    private val viewModel: RegisterViewModel,
    private val registerState: RegisterState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    
    /**
     * Resume point: 0 before the registration call and 1 after it has started. Any other value
     * makes invokeSuspend throw.
     */
    var label = 0
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RegisterSubmitCoroutine(viewModel, registerState, completion as Continuation<Any?>)
    }
    
    /**
     * Used when the object is launched as a CoroutineScope block. It creates a fresh instance at
     * label 0 and runs it at once with a successful Unit result, so there is no error to rethrow.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as RegisterSubmitCoroutine).invokeSuspend(Result.success(Unit))
    }
    
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var ownerCoordinator = viewModel
        // signUpResult is either the value returned directly when the call does not suspend, or
        // the value delivered on resume at label 1. Both are handled by the same when below.
        val signUpResult = when (label) {
            0 -> {
                result.getOrThrow()
                val registerUseCase = ownerCoordinator.registerUseCase
                val registerState = this.registerState
                // Every text field is trimmed before it is sent, while the password and the
                // mobility type pass through unchanged. The form has no photo, so the foto part
                // goes empty.
                val normalizedEmail = registerState.email.trim()
                val firstName = registerState.firstName.trim()
                val lastName = registerState.lastName.trim()
                val phone = registerState.phone.trim()
                val mobilityType = registerState.mobilityType
                val plate = registerState.plate.trim()
                // The label is set before the call starts, so a resume after suspension enters the
                // label 1 branch instead of sending the request again.
                label = 1
                val outcome = (suspend {
                    (registerUseCase.repository as AuthRepository).register(
                        firstName, lastName, "", normalizedEmail, registerState.password, phone,
                        registerState.documentNumber.trim(), plate, mobilityType, ByteArray(0)
                    )
                }).startCoroutineUninterceptedOrReturn(this)
                // The registration call suspended; this method runs again at label 1 with its result.
                if (outcome === suspended) {
                    return suspended
                }
                outcome
            }
            1 -> {
                // getOrThrow rethrows an exception from the suspended call here, which ends the
                // coroutine before _uiState is touched.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        when (signUpResult) {
            is Success<*> -> {
                val driverSession = signUpResult.data as DriverSession
                // The ConfirmRegistration job runs on its own in viewModelScope, and this
                // coroutine does not wait for it before updating the state.
                ownerCoordinator.viewModelScope.launch(
                    block = ConfirmRegistration(ownerCoordinator, null) as suspend CoroutineScope.() -> Unit
                )
                val flow = ownerCoordinator._uiState
                var currentState: RegisterState
                var newState: RegisterState
                // Compare-and-set loop. If another writer changes the state between the read and
                // the write, the copy is rebuilt from the newer value, so that writer's change is
                // kept.
                do {
                    currentState = flow.value
                    newState = currentState.copy(
                        isSubmitting = false, registrationSuccess = true, pendingApproval = driverSession.pending
                    )
                } while (!flow.compareAndSet(currentState, newState))
            }
            is Failure -> {
                // error.message is stored in errorMessage as it is, with no fallback text.
                val error = signUpResult.error
                val flow = ownerCoordinator._uiState
                var currentState: RegisterState
                var newState: RegisterState
                do {
                    currentState = flow.value
                    // Only isSubmitting and errorMessage change; every other field is copied from the
                    // current state, so the form can be sent again.
                    newState = currentState.copy(
                        isSubmitting = false, errorMessage = error.message
                    )
                } while (!flow.compareAndSet(currentState, newState))
            }
        }
        return Unit
    }
}
