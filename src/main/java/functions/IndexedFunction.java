/*
 * Maps a freeze frame screen result to whether it holds any freeze frame record. invoke casts its
 * input to FreezeFrameResult, so any other input throws ClassCastException.
 */
package functions;

import com.velveria.carista.FreezeFrameDataViewModel;

import kotlin.jvm.functions.Function1;

/**
 * A mapping of screen state that needs nothing but its input; {@code kind} tells which. Kind 4
 * (the freeze frame screen's message visibility) tells whether the trouble code has at least one
 * freeze frame record, since only then is there an occurrence to tell of.
 */
public final class IndexedFunction implements Function1 {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        FreezeFrameDataViewModel.FreezeFrameResult result = (FreezeFrameDataViewModel.FreezeFrameResult) value;
        // Two records give TRUE, and an empty record list gives FALSE.
        return Boolean.valueOf(!result.data.freezeFrameModel.records.isEmpty());
    }
}
