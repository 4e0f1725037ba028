/*
 * Interface for a component that injects dependencies into a TextEditActivity.
 */
package app.continuations;

import com.velveria.carista.TextEditActivity;

public interface TextEditInjector {
    void inject(TextEditActivity textEditActivity);
}
