/*
 * Shows a vehicle's details as one RecyclerView made from seven section adapters joined by a
 * ConcatAdapter, each filled from a LiveData on VehicleDetailsViewModel. The observers in onCreate
 * submit one-row lists or empty them, so whole sections appear and disappear as view-model state
 * changes. A scroll listener asks the view model for more history when the end of the list nears
 * and no loading row is shown. Touches are checked first so the name field can commit its text. An
 * image returned under request code 1024 is decoded and scaled on the IO dispatcher, then handed
 * to the view model on the main thread.
 */
package com.velveria.carista

import androidx.databinding.DataBindingUtil
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.continuations.HiltInjectedVehicleDetailsActivity
import com.velveria.carista.ui.DetailedCarInfoCell
import app.databinding.GarageHistoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Parcel
import modal.SettingHistoryAdapter.SettingHistoryItem as CustomizeEntry
import android.graphics.BitmapFactory

class VehicleDetailsActivity : HiltInjectedVehicleDetailsActivity<VehicleDetailsViewModel>() {

    companion object {
        const val NONE = 0b00000000
    }

    /**
     * Row types held by the section adapters: data classes carry the values a row binds, and
     * objects mark rows that need no data.
     */
    sealed class ListItem {
        data class VehicleNameText(val name: String) : ListItem()
        data class LastConnectedOnText(val connectedOn: String) : ListItem()
        data class DetailedInfoCarCell(val state: DetailedCarInfoCell.State): ListItem() {
            /** A name-field status carried in the adapter's change payload (a Bundle). */
            sealed class CarCellStatus : Parcelable {
                object OkStatus : CarCellStatus()
                object CancelledStatus : CarCellStatus()
                data class Error(val errorMessage: String) : CarCellStatus()

                override fun describeContents() = 0

                /**
                 * Writes an int tag (0, 1 or 2), then a message only for Error; createFromParcel
                 * reads in the same order, so the two must stay in step. Error("x") writes 2 and
                 * then "x".
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(
                        when (this) {
                            OkStatus -> 0
                            CancelledStatus -> 1
                            is Error -> 2
                        }
                    )
                    if (this is Error) {
                        dest.writeString(errorMessage)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<CarCellStatus> {
                        override fun createFromParcel(source: Parcel): CarCellStatus =
                            when (source.readInt()) {
                                0 -> OkStatus
                                1 -> CancelledStatus
                                else -> Error(source.readString() ?: "")
                            }

                        override fun newArray(size: Int): Array<CarCellStatus?> = arrayOfNulls(size)
                    }
                }
            }
        }
        data class CustomizeHistoryCardItem(val data: CustomizeEntry) : ListItem()
        object OptionalItem: ListItem()
        object ActionItem : ListItem()
        object LoadingItem: ListItem()
    }

    /**
     * Runs before any child view gets the event, so it sees touches anywhere on screen; only
     * ACTION_DOWN is checked.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean{
        if(ev?.action == MotionEvent.ACTION_DOWN){

            // Position 2 is the car info row only while the name and last-connected sections each
            // hold their single row ahead of it; the type check skips the touch when that position
            // is unbound or holds another row.
            val skillLevel = binding.historyList.findViewHolderForAdapterPosition(2)
            if(skillLevel is CarInfoAdapter.CarInfoViewHolder){

                val focusedView = currentFocus
                // A touch outside the focused name field commits the trimmed vehicle name
                skillLevel.carInfoCell.clearFocusOnOutsideTouch(ev, focusedView) {
                    viewModel.onVehicleNameChanged(skillLevel.carInfoCell.getText().trim())
                    val editText = skillLevel.carInfoCell.editText
                    // Rewrites the field so the visible text matches the trimmed name just passed
                    // to the view model.
                    editText.setText(editText.inputText?.trim())
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target after the name is
        // committed.
        return super.dispatchTouchEvent(ev)
    }

    override fun getViewModelClass(): Class<VehicleDetailsViewModel> {
        return VehicleDetailsViewModel::class.java
    }

    private lateinit var binding: GarageHistoryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView { DataBindingUtil.inflate(it, R.layout.vehicle_details_activity, null, false) } as GarageHistoryBinding
        binding.vm = viewModel
        bottomNavigation.visibility = View.VISIBLE

        val carNameAdapter = VehicleNameAdapter()
        val lastConnectedOnAdapter = LastConnectedOnAdapter()
        val carInfoAdapter = CarInfoAdapter(onUploadPhotoClick = viewModel::onCarPictureClick)
        val customizeHistoryAdapter = CustomizeHistoryAdapter()
        val noHistoryAdapter = NoHistoryAdapter()
        // History rows get viewModel.uniqueEntries and a callback to
        // viewModel::updateExpandedCellState.
        val history = ListAdapter2(viewModel.uniqueEntries, viewModel::updateExpandedCellState)
        val loadingHistoryAdapter = LoadingHistoryAdapter()


        viewModel.titleText.observe(this, Observer {
            it.let {
                carNameAdapter.submitList(listOf(ListItem.VehicleNameText(it)))
            }
        })

        viewModel.subtitleText.observe(this, Observer {
            it.let {
                lastConnectedOnAdapter.submitList(listOf(ListItem.LastConnectedOnText(it)))
                }
            })

        viewModel.carInfoCell.observe(this, Observer {
            it.let {
                carInfoAdapter.submitList(listOf(ListItem.DetailedInfoCarCell(it)))
                    }
        })

        viewModel.eventLiveData.observe(this, Observer {
            // The event's value is ignored; each event replaces this section with a single
            // ActionItem row.
            customizeHistoryAdapter.submitList(listOf(ListItem.ActionItem))
            })

        viewModel.emptyState.observe(this, Observer {

            it.let {
                // Submitting null empties the section, so it takes up no rows in the combined
                // list.
                noHistoryAdapter.submitList(if(it) listOf(ListItem.OptionalItem) else null)

                }
            })

        viewModel.loadingState.observe(this, Observer {

            it.let {
                loadingHistoryAdapter.submitList(if(it) listOf(ListItem.LoadingItem) else null)

            }
        })

        viewModel.historyItems.observe(this, Observer {
            // A null history list clears every history row.
            history.submitList( it?.map { ListItem.CustomizeHistoryCardItem(it) } )

            })

        // The order given here is the order on screen, and the position-2 lookup in
        // dispatchTouchEvent depends on it.
        binding.historyList.adapter = ConcatAdapter(
                carNameAdapter,
                lastConnectedOnAdapter,
                carInfoAdapter,
                customizeHistoryAdapter,
                noHistoryAdapter,
                history,
                loadingHistoryAdapter,
        )

        binding.historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load more history when scrolling down near the end of the list
                if (dy > 0) {
                    // The !! and the cast assume the layout has already set a LinearLayoutManager
                    // on this list.
                    val itemCount = recyclerView.layoutManager!!.itemCount
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With 40 items and a halfCount of 5, a last visible position of 35 or more
                    // triggers a load. Checking that the loading list is empty keeps repeated
                    // scroll callbacks from requesting a page while one is loading.
                    if (lastVisibleItem >= itemCount - viewModel.halfCount && loadingHistoryAdapter.currentList.isEmpty()) {
                        viewModel.loadCustomizeHistory()
                    }
                }
            }
        })


    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 1024 is handled here; every other code goes to the superclass.
            1024 -> {
                data?.data?.let { sourceUri ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // A null stream, a failed decode or any exception ends the coroutine
                        // without updating the picture.
                        val original: Bitmap = (try {
                            contentResolver.openInputStream(sourceUri)?.use { BitmapFactory.decodeStream(it) }
                        } catch (e: Exception) {
                            null
                        }) ?: return@launch
                        // Fit the picture into 1350x624 keeping its aspect ratio
                        val aspectRatio = original.width / original.height.toFloat()
                        var width = 1350f
                        var height = 624f
                        // For 3000x1000 the ratio 3.0 exceeds 1350/624 (about 2.16), so height
                        // becomes 450 and width stays 1350. For 2000x1000 the ratio is 2.0, so
                        // width becomes 1248 and height stays 624.
                        if (aspectRatio > width / height) {
                            height = width / aspectRatio
                        } else {
                            width = height * aspectRatio
                        }
                        val scaled = Bitmap.createScaledBitmap(original, width.toInt(), height.toInt(), true)
                        // createScaledBitmap can return the same instance when the size is
                        // unchanged, so the original is recycled only when a new bitmap was made.
                        if (scaled !== original) original.recycle()
                        // The view model receives the bitmap on the main thread.
                        withContext(Dispatchers.Main) {
                            viewModel.carImagePicked(scaled)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
