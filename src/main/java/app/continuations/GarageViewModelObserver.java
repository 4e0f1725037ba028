/*
 * Observes Unit change signals from the garage view model and has two behaviours, chosen by the
 * selector given at construction. Selector 0 recomputes showIntro, which becomes true only when no
 * car state is set and the cars list is null or empty. Any other selector recomputes the subtitle
 * text from the number of cars in the cars list.
 */
package app.continuations;

import androidx.lifecycle.Observer;

import com.velveria.carista.CarInfoCell;
import com.velveria.carista.GarageViewModel;
import com.velveria.carista.R;

import java.util.Collection;
import java.util.List;

public final class GarageViewModelObserver implements Observer {

        public final int selector;
        public final GarageViewModel viewModel;

        public GarageViewModelObserver(GarageViewModel garageViewModel, int i) {
            this.selector = i;
            this.viewModel = garageViewModel;
        }

        @Override // androidx.lifecycle.Observer
        public final void onChanged(Object obj) {
            String subtitle;
            int i = 0;
            int i2 = this.selector;
            int i3 = 1;
            // Any nonzero selector takes the subtitle branch and returns; only 0 reaches the
            // showIntro branch below.
            if (i2 != 0) {
                GarageViewModel garageViewModel = this.viewModel;
                kotlin.Unit unit = (kotlin.Unit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(garageViewModel, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
                androidx.lifecycle.MutableLiveData<String> subtitleData = garageViewModel.getSubtitle();
                List<CarInfoCell.CarState> cars = garageViewModel.cars.getValue();
                // Exactly one car gives the single-car not-connected text. For example, two cars
                // skip this and reach the size check below, and a null list also falls through
                // with size 0.
                if (cars != null && cars.size() == 1) {
                    subtitle = garageViewModel.getResourceManager().getString(R.string.garage_subtitle_not_connected_single_car);
                } else {
                    int size = i;
                    List allCars = garageViewModel.cars.getValue();
                    if (allCars != null) {
                        size = allCars.size();
                    }
                    if (size > 1) {
                        subtitle = garageViewModel.getResourceManager().getString(R.string.garage_subtitle_not_connected_multiple_cars);
                    } else {
                        // Zero cars or a null list clear the subtitle to null.
                        subtitle = null;
                    }
                }
                subtitleData.setValue(subtitle);
                return;
            }
            GarageViewModel garageViewModel = this.viewModel;
            kotlin.Unit unit = (kotlin.Unit) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(garageViewModel, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
            androidx.lifecycle.MutableLiveData<Boolean> emptyGarageData = garageViewModel.showIntro;
            // A non-null car state skips this block, leaving i at 0, so showIntro is false.
            if (garageViewModel.carState.getValue() == null) {
                Collection cars = garageViewModel.cars.getValue();
                if (cars != null) {
                    // i3 starts at 1, so a null or empty list keeps it and sets i to 1 (true); a
                    // non-empty list clears it, giving false.
                    if (!cars.isEmpty()) {
                        i3 = 0;
                    }
                }
                if (i3 != 0) {
                    i = 1;
                }
            }
            emptyGarageData.setValue(Boolean.valueOf(i != 0));
        }
    }
