package support;

import com.velveria.carista.util.Log;

import co.b_2;

import dn.a_2;
import dn.f_2;

import wn.b0;
import wn.q0_2;

public final class CoroutineErrorHandler {
    public static final f_2 COROUTINE_EXCEPTION_HANDLER;

    static {
        // Installs CrashReporter on the current thread, then rethrows, so the throwable reaches it
        // as an uncaught exception.
        final class ExceptionHandler extends a_2 implements b0 {
            public ExceptionHandler() {
                super(b0.a_2.a);
            }

            @Override // wn.b0
            public final void j(f_2 context, Throwable exception) {
                try {
                    Thread thread = Thread.currentThread();
                    // Wraps whatever handler was already there, so the crash still reaches it
                    // after the log upload.
                    thread.setUncaughtExceptionHandler(new CrashReporter(thread.getUncaughtExceptionHandler()));
                    Log.d("Caught throwable in " + Thread.currentThread().getName() + " thread.");
                    throw exception;
                } catch (Throwable e2) {
                    // Rethrows the throwable unchanged, checked or not, without declaring it.
                    throw sneakyRethrow(e2);
                }
            }

            private <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
                throw (T) e;
            }
        }
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        b_2 coroutineDispatcher = q0_2.c;
		coroutineDispatcher.getClass();
		// Combines the dispatcher and the handler into one context.
		COROUTINE_EXCEPTION_HANDLER = f_2.a_2.a(coroutineDispatcher, exceptionHandler);
    }
}
