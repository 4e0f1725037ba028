package app.continuations;

import app.dto.VehicleDto;

import com.velveria.carista.GarageViewModel;

/**
 * Suspend state machine for GarageViewModel.createCarInfoCell. Its fields hold locals that survive
 * across the suspension point.
 */
@fn.e_2(c = "com.velveria.carista.GarageViewModel", f = "GarageViewModel.kt", l = {200}, m = "createCarInfoCell")
    public final class CreateCarInfoCellContinuation extends fn.c_2 {
        public boolean flag;
        public Float value;
        public Object result;
        public int label;
        public final GarageViewModel viewModel;
        public VehicleDto cellInfo;
        public String vin;
        public String unit;
        public String modelName;

        public CreateCarInfoCellContinuation(GarageViewModel garageViewModel, dn.d_2<? super CreateCarInfoCellContinuation> d2) {
            super((dn.d_2<Object>) d2);
            this.viewModel = garageViewModel;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting the sign bit tells the resumed call to reuse this continuation instead of
            // creating a new one. The null and false arguments are ignored on resume.
            this.label |= Integer.MIN_VALUE;
            return GarageViewModel.createCarInfoCell(viewModel, null, null, false, this);
        }
    }
