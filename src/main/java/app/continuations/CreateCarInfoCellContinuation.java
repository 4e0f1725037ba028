/*
 * Keeps the state of a suspended GarageViewModel.buildCarInfo call so it can resume; its fields
 * hold the function's locals and result receives the resumed value.
 */
package app.continuations;

import app.dto.VehicleDto;

import com.velveria.carista.GarageViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.GarageViewModel", f = "GarageViewModel.kt", l = {200}, m = "createCarInfoCell")
    public final class CreateCarInfoCellContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
        public boolean flag;
        public Float value;
        public Object result;
        public int label;
        public final GarageViewModel viewModel;
        public VehicleDto cellInfo;
        public String vin;
        public String unit;
        public String modelName;

        public CreateCarInfoCellContinuation(GarageViewModel garageViewModel, kotlin.coroutines.Continuation<? super CreateCarInfoCellContinuation> d2) {
            super((kotlin.coroutines.Continuation<Object>) d2);
            this.viewModel = garageViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit on label is the Kotlin coroutine marker for a resumed call; the
            // function is re-entered with this continuation, with null, null and false for its
            // other arguments.
            this.label |= Integer.MIN_VALUE;
            return GarageViewModel.buildCarInfo(viewModel, null, null, false, this);
        }
    }
