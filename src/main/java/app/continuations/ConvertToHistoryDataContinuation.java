/*
 * Keeps the state of a suspended VehicleDetailsViewModel.convertToHistoryData call so it can
 * resume. The public fields hold the function's locals across suspension points, result receives
 * the resumed value, and label2 carries the resume state.
 */
package app.continuations;

import app.history.HistoryEntry;

import com.velveria.carista.VehicleDetailsViewModel;
import com.velveria.carista.library.model.SettingDto;

import java.util.Collection;
import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.VehicleDetailsViewModel", f = "VehicleDetailsViewModel.kt", l = {422}, m = "convertToHistoryData")
    public final class ConvertToHistoryDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        public Collection collection;
        public String group;
        public String name;
        public String value;
        public String unit;
        public String label;
        public SettingDto setting;
        public HistoryEntry historyEntry;
        public Iterator iterator;
        public VehicleDetailsViewModel viewModel;
        public Object result;
        public int label2;
        public final VehicleDetailsViewModel model;

        public ConvertToHistoryDataContinuation(VehicleDetailsViewModel vehicleDetailsViewModel, kotlin.coroutines.Continuation<? super ConvertToHistoryDataContinuation> d2) {
            super((kotlin.coroutines.Continuation<Object>) d2);
            this.model = vehicleDetailsViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting the sign bit is the Kotlin coroutine marker that this continuation is being
            // resumed rather than supplied fresh.
            this.label2 |= Integer.MIN_VALUE;
            // Re-enters the function with this continuation; its original second argument is
            // passed as null.
            return VehicleDetailsViewModel.convertToHistoryData(model, null, this);
        }
    }
