package pe.gartarex.driver.presentation.main

import activitycontent.ContentDefaults
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.T_2
import androidx.lifecycle.o_2
import androidx.lifecycle.p_2
import androidx.lifecycle.q_2
import answer.AnswerStateFactory
import callbacks.ResultCallback
import compat.PermissionChecker
import composable.ContentLambda
import composeui.ComposeHostView
import contract.ResultContract
import handler.MainHandlerDispatcher
import java.util.concurrent.atomic.AtomicReference
import jobs.DispatcherDefaults
import jobs.Jobs
import maindispatch.MainDispatcherHolder
import mainui.AppComponent
import mainui.SessionTask
import result.LifecycleContainer
import result.ResultLauncher
import result.ResultObserver
import savedstate.SavedStateOwners
import app.driver.store.DriverRepository
import app.account.StatusMessageLambda
import storage.PreferenceStore

class MainActivityCompose : AppComponent() {

    private lateinit var sessionStore: DriverRepository
    private lateinit var appNavigator: AnswerStateFactory
    private val notificationPermissionLauncher: ResultLauncher

    init {
        // Registra el launcher del permiso antes de que la actividad llegue a STARTED
        val contract = ResultContract(2)
        val callback = ResultCallback(13)
        val registry = resultRegistry
        // The shared counter gives each launcher registration a distinct key in the registry.
        val key = "activity_rq#" + nextRequestCode.getAndIncrement()
        val ownerLifecycle = lifecycleRegistry
        // Registering at or after STARTED throws, so this must run in the constructor, before
        // onCreate moves the lifecycle forward.
        if (ownerLifecycle.y.compareTo(o_2.STARTED) >= 0) {
            throw IllegalStateException(
                "LifecycleOwner " + this + " is attempting to register while current state is " + ownerLifecycle.y +
                    ". LifecycleOwners must call register before they are STARTED."
            )
        }
        registry.registerKey(key)
        val containers = registry.containers
        // An existing container for this key is reused; otherwise a new one is bound to this
        // activity's lifecycle.
        var container = containers[key] as LifecycleContainer?
        if (container == null) {
            container = LifecycleContainer(ownerLifecycle)
        }
        val observer = ResultObserver(registry, key, callback, contract)
        container.lifecycle.addObserver(observer)
        container.observers.add(observer)
        containers[key] = container
        notificationPermissionLauncher = ResultLauncher(registry, key, contract, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // POST_NOTIFICATIONS needs a runtime request only from API 33; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        val token = (sessionStore.store as PreferenceStore).preferences.getString("auth_token", "")
        // A null or empty token counts as no session.
        val hasSession = (token ?: "").length > 0

        if (hasSession) {
            // Reutiliza el scope del lifecycle o crea y registra uno nuevo
            val ownerLifecycle = lifecycleRegistry
            var scope: q_2
            // Reuse the scope already cached on the lifecycle; otherwise build one and try to
            // publish it.
            outer@ while (true) {
                val scopeRef = ownerLifecycle.scopeRef as AtomicReference<Any?>
                val cached = scopeRef.get() as q_2?
                if (cached != null) {
                    scope = cached
                    break
                }
                val job = Jobs.supervisorJob()
                val defaultDispatcher = DispatcherDefaults.defaultDispatcher
                val context = job.plus((MainDispatcherHolder.dispatcher as MainHandlerDispatcher).immediate)
                scope = q_2(ownerLifecycle, context)
                do {
                    // compareAndSet lets only one scope be published; if another thread wins, the
                    // inner loop exits and the outer loop picks up the winner's scope.
                    if (scopeRef.compareAndSet(null, scope)) {
                        val registerDispatcher = DispatcherDefaults.defaultDispatcher
                        // This job starts only for the scope that won the swap, so it runs once
                        // per lifecycle.
                        Jobs.launch(scope, (MainDispatcherHolder.dispatcher as MainHandlerDispatcher).immediate, null, p_2(scope, null), 2)
                        break@outer
                    }
                } while (scopeRef.get() == null)
            }
            Jobs.launch(scope, null, null, SessionTask(this, null), 3)
        }

        val statusContent = StatusMessageLambda(3, hasSession)
        val screenContent = ContentLambda(1175833450, statusContent, true)
        val defaultParams = ContentDefaults.layoutParams
        // If the content view already holds a ComposeHostView, its content is replaced instead of
        // adding a second host.
        val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ComposeHostView
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(screenContent)
        } else {
            val hostView = ComposeHostView(this)
            hostView.setParentCompositionContext(null)
            hostView.setContent(screenContent)
            val decorView = window.decorView
            // Each owner on the decor view is set to this activity only when empty, so owners set
            // earlier are kept.
            if (T_2.g(decorView) == null) {
                T_2.l(decorView, this)
            }
            if (T_2.h(decorView) == null) {
                T_2.m(decorView, this)
            }
            if (SavedStateOwners.find(decorView) == null) {
                SavedStateOwners.set(decorView, this)
            }
            setContentView(hostView, ContentDefaults.layoutParams)
        }
    }
}
