/*
 * Maps a freeze-frame result into either a summary string or a flat item list for the freeze-frame
 * screen, chosen by the type fixed at construction. Type 0 formats the occurrence-info string from
 * the record count. Any other type expands every record into a header item followed by one
 * settings item per element.
 */
package app.continuations;

import com.velveria.carista.FreezeFrameDataActivity;
import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.library.model.FreezeFrameElement;

import java.util.ArrayList;
import java.util.List;

import app.vehicle.ResourceManager;
import kotlin.jvm.functions.Function1;

public final class FreezeFrameDataMapper
        implements Function1 {
    public final FreezeFrameDataViewModel viewModel;
    public final int type;

    public FreezeFrameDataMapper(FreezeFrameDataViewModel viewModel,
                                        int type) {
        super();

        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final Object invoke(Object o) {
        FreezeFrameDataViewModel.FreezeFrameResult result = (FreezeFrameDataViewModel.FreezeFrameResult) o;

        switch (type) {
            case 0:
                int size = result.data.freezeFrameModel.records.size();
                // The record count fills both format arguments, so with 4 records the resource
                // receives (4, 4).
                Object[] ol = new Object[]{Integer.valueOf(size), Integer.valueOf(size)};
                return ResourceManager.getFormattedString(com.velveria.carista.R.string.freeze_frame_data_occurrence_info, ol);

            default:
                List<List<FreezeFrameElement>> records_list = result.data.freezeFrameModel.records;
                List<FreezeFrameDataActivity.Item> sink_list = new ArrayList<FreezeFrameDataActivity.Item>();

                // The OBD-II flag comes from the view model's current result value, not from the
                // argument, so that LiveData must already hold a value.
                boolean isObd2 = viewModel.result.getValue().data.isObd2;

                // Newest record first, each preceded by its header
                int i = records_list.size();
                // Pre-decrement makes i run from size-1 down to 0 and skips the loop entirely when
                // there are no records; with 3 records the headers get getRecordTitle(3, 3), then
                // (3, 2), then (3, 1).
                while (--i >= 0) {
                    sink_list.add(
                            new FreezeFrameDataActivity.Item.Header(
                                    viewModel.getRecordTitle(
                                        records_list.size(),
                                        i + 1
                                    )
                            )
                    );

                    for (FreezeFrameElement ffe : records_list.get(i)) {
                        sink_list.add(
                                new FreezeFrameDataActivity.Item.FreezeFrameSettings(
                                        ffe,
                                        isObd2
                                )
                        );
                    }
                }

                return sink_list;
        }
    }

}
