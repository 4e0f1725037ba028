/*
 * Builds one shared coroutine context that runs on the default dispatcher and routes failed
 * coroutines into the thread's crash path. When a coroutine fails, the handler installs a
 * CrashReporter that wraps the thread's current uncaught-exception handler. It then logs the
 * thread name and rethrows the original throwable unchecked. The throwable therefore leaves as an
 * uncaught exception on that thread and reaches the reporter.
 */
package support;

import com.velveria.carista.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineErrorHandler {
    public static final CoroutineContext COROUTINE_EXCEPTION_HANDLER;

    static {
        final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public ExceptionHandler() {
                super(CoroutineExceptionHandler.Key);
            }

            @Override
            public final void handleException(CoroutineContext context, Throwable exception) {
                try {
                    Thread thread = Thread.currentThread();
                    thread.setUncaughtExceptionHandler(new CrashReporter(thread.getUncaughtExceptionHandler()));
                    Log.d("Caught throwable in " + Thread.currentThread().getName() + " thread.");
                    throw exception;
                } catch (Throwable e2) {
                    // The catch only catches the throw just above so that sneakyRethrow can send
                    // it on; a checked Throwable can leave even though handleException declares
                    // none.
                    throw sneakyRethrow(e2);
                }
            }

            /**
             * The cast to the unchecked type parameter gets around the checked-exception rules.
             * The method never returns normally; its RuntimeException return type only lets
             * callers write throw.
             */
            private <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
                throw (T) e;
            }
        }
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
		coroutineDispatcher.getClass();
		// Adding the handler to the dispatcher gives one context holding both elements, so
		// launching with it picks the thread pool and the error handling together.
		COROUTINE_EXCEPTION_HANDLER = coroutineDispatcher.plus(exceptionHandler);
    }
}
