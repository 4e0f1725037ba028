/*
 * Binds one ECU row of the check-codes screen. Six variables (adapter, ECU entry, scanning flag,
 * name text, fault flag, view model) are stored by their setters, and each setter sets its own bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock. It derives text, colours, drawables, alpha and visibility from the entry's state and
 * trouble-code list, and writes only to the views whose input bits are set. The same long also
 * collects higher bits recording which way each condition went, so later steps can test them.
 * Clicking the row button hands the current entry to the view model's click handler.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.TroubleCode;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.ui.CaristaEcuLoaderView;

import java.util.List;

import app.vehicle.ViewBindingAdapters;
import callback.ClickListener;

public final class CheckCodesEcuBinding extends CheckCodesEcuBindingBase implements ClickListener.ClickCallback {
   /**
    * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x80 alone.
    * Bits 0x1, 0x2, 0x4, 0x10, 0x20 and 0x40 belong to the handler, entry, scanning, name,
    * fault-flag and view-model setters, and 0x80 forces a full rebind.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final View ecuDivider;
   public final AppCompatImageView faultIcon;
   /**
    * Created with source id 1 and routed back to onClick; it is attached to ecuButton only on a
    * full rebind.
    */
   public final ClickListener clickListener;

   public CheckCodesEcuBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings collects the 13 bound views of the layout into an array by binding slot, and
      // the private constructor casts each slot to its view type.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null));
   }

   private CheckCodesEcuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (LinearLayout) bindings[7], (TextView) bindings[9], (LinearLayout) bindings[0],
            (CaristaEcuLoaderView) bindings[3], (TextView) bindings[8], (MaterialButton) bindings[12],
            (RecyclerView) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
      // Each bound view's tag is reset to null once mapped; only the root keeps a tag, which
      // points at this binding.
      this.scanLayout.setTag(null);
      this.scanLabel.setTag(null);
      this.resultLayout.setTag(null);
      this.ecuLoader.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[1];
      this.rootLayout.setTag(null);
      this.ecuDivider = (View) bindings[11];
      this.ecuDivider.setTag(null);
      this.faultIcon = (AppCompatImageView) bindings[2];
      this.faultIcon.setTag(null);
      this.ecuNameLabel.setTag(null);
      this.ecuButton.setTag(null);
      this.codesList.setTag(null);
      this.codesCountLabel.setTag(null);
      this.ecuCountLabel.setTag(null);
      this.statusLabel.setTag(null);
      root.setTag(com.velveria.carista.R.id.dataBinding, this);
      this.clickListener = new ClickListener(this, 1);
      // Marks everything dirty so the first executeBindings fills every view, including the click
      // listener and adapter that are otherwise written only on their own bits.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reading and clearing the flags under one lock means a setter running during the rebind
      // leaves its bit for the next pass instead of losing it.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Low bits mark changed variables (0x80 = rebind all); higher bits record evaluated conditions
      CheckCodesActivity.CodesAdapter handler = this.handler;
      CheckCodesOperation.EcuEntry ecuEntry = this.ecuEntry;
      boolean isScanning = this.isScanning;
      String ecuName = this.ecuName;
      boolean hasFaults = this.hasFaults;
      CheckCodesViewModel viewModel = this.viewModel;
      String failedToConnectText = null;
      List<TroubleCode> troubleCodes;
      int codeCount;
      int state;
      boolean obd2;
      long entryNativeId;
      boolean checkSucceeded;
      boolean connectFailed;
      boolean hasTroubleCodeList;
      String codeCountText;
      int faultIconVisibility;
      boolean loading;
      // The labeled block lets the state branch finish with break and skip the defaults at its
      // end; any path that falls through resets the state-derived values to zero or false.
      entryBindings: {
         // 0xe2 covers the entry, hasFaults, the view model and a full rebind; with none of these
         // set, every entry-derived value takes its default.
         if ((0xe2L & dirtyFlags) != 0L) {
            long entryChanged = dirtyFlags & 0x82L;
            if (entryChanged != 0L) {
               if (ecuEntry != null) {
                  troubleCodes = ecuEntry.troubleCodes;
               } else {
                  troubleCodes = null;
               }
               // A missing entry or list counts as zero codes. For example, a list of three codes
               // gives codeCount 3 and codeCountText "3".
               if (troubleCodes != null) {
                  codeCount = troubleCodes.size();
               } else {
                  codeCount = 0;
               }
               hasTroubleCodeList = troubleCodes != null;
               if (entryChanged != 0L) {
                  // Bit 0x200 records that a list exists and 0x100 that it is null;
                  // resultClickable later requires 0x200.
                  if (hasTroubleCodeList) {
                     dirtyFlags |= 0x200L;
                  } else {
                     dirtyFlags |= 0x100L;
                  }
               }
               codeCountText = String.valueOf(codeCount);
            } else {
               troubleCodes = null;
               codeCountText = null;
               codeCount = 0;
               hasTroubleCodeList = false;
            }
            Ecu entryEcu;
            if (ecuEntry != null) {
               entryEcu = ecuEntry.ecu;
            } else {
               entryEcu = null;
            }
            // The native id is only needed when the entry or view model changed, because it is
            // then compared with the view model's current ECU.
            if ((dirtyFlags & 0xc2L) != 0L && entryEcu != null) {
               entryNativeId = entryEcu.nativeId;
            } else {
               entryNativeId = 0L;
            }
            long obd2Changed = dirtyFlags & 0xa2L;
            if (obd2Changed != 0L) {
               if (entryEcu != null) {
                  obd2 = entryEcu.isObd2();
               } else {
                  obd2 = false;
               }
               if (obd2Changed != 0L) {
                  // Bit 0x4000000 (not OBD2) is what later lets the lock icon be chosen.
                  if (obd2) {
                     dirtyFlags |= 0x8000000L;
                  } else {
                     dirtyFlags |= 0x4000000L;
                  }
               }
            } else {
               obd2 = false;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
               if (ecuEntry != null) {
                  state = ecuEntry.state;
               } else {
                  state = 0;
               }
               long stateChanged = dirtyFlags & 0x82L;
               // connectFailed and checkSucceeded map the entry state to the not-responding and
               // success outcomes; their branch bits drive the status text and fault colours
               // further down.
               if (stateChanged != 0L) {
                  connectFailed = state == State.VEHICLE_NOT_RESPONDING;
                  checkSucceeded = state == State.SUCCESS;
                  if (stateChanged != 0L) {
                     if (connectFailed) {
                        dirtyFlags |= 0x200000L;
                     } else {
                        dirtyFlags |= 0x100000L;
                     }
                  }
                  if ((dirtyFlags & 0x82L) != 0L) {
                     if (checkSucceeded) {
                        dirtyFlags |= 0x20000000L;
                     } else {
                        dirtyFlags |= 0x10000000L;
                     }
                  }
                  // 0x1000000000 marks a state that is neither not-responding nor success, and
                  // that bit makes a later step evaluate loading again.
                  if ((dirtyFlags & 0x100000L) != 0L) {
                     if (checkSucceeded) {
                        dirtyFlags |= 0x2000000000L;
                     } else {
                        dirtyFlags |= 0x1000000000L;
                     }
                  }
               } else {
                  connectFailed = false;
                  checkSucceeded = false;
               }
               // loading is true only while the state is COMMUNICATING, and 0x800 records this for
               // the status-visibility check.
               loading = state == State.COMMUNICATING;
               if ((dirtyFlags & 0xc2L) != 0L) {
                  if (loading) {
                     dirtyFlags |= 0x800L;
                  } else {
                     dirtyFlags |= 0x400L;
                  }
               }
               if ((dirtyFlags & 0x82L) != 0L) {
                  if (loading) {
                     dirtyFlags |= 0x800000000L;
                  } else {
                     dirtyFlags |= 0x400000000L;
                  }
               }
               if ((dirtyFlags & 0x82L) != 0L) {
                  // The fault icon is hidden while the ECU is communicating and shown otherwise.
                  faultIconVisibility = loading ? View.GONE : View.VISIBLE;
                  break entryBindings;
               }
               // Reached when the view model changed but the entry did not. State and loading are
               // kept for the current-ECU and visibility steps, and the icon visibility goes
               // unused because 0x82 is clear.
               faultIconVisibility = 0;
               break entryBindings;
            }
         } else {
            troubleCodes = null;
            codeCountText = null;
            codeCount = 0;
            entryNativeId = 0L;
            obd2 = false;
            hasTroubleCodeList = false;
         }
         // Defaults for paths where the state was not read; on these paths the masks that would
         // apply these values cannot be set.
         faultIconVisibility = 0;
         connectFailed = false;
         state = 0;
         loading = false;
         checkSucceeded = false;
      }

      // A scanning change selects both the visibility of the scan area and the header drawable:
      // the expanded background while scanning, the plain one otherwise.
      long scanningChanged = dirtyFlags & 0x84L;
      Drawable headerBackground;
      int scanLayoutVisibility;
      if (scanningChanged != 0L) {
         if (scanningChanged != 0L) {
            long flags;
            long extraFlags;
            if (isScanning) {
               flags = dirtyFlags | 0x2000L;
               extraFlags = 549755813888L;
            } else {
               flags = dirtyFlags | 0x1000L;
               extraFlags = 274877906944L;
            }
            dirtyFlags = flags | extraFlags;
         }
         scanLayoutVisibility = isScanning ? View.VISIBLE : View.GONE;
         headerBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(),
               isScanning ? com.velveria.carista.R.drawable.ecu_row_header_expanded_background
               : com.velveria.carista.R.drawable.ecu_row_header_background);
      } else {
         headerBackground = null;
         scanLayoutVisibility = 0;
      }

      // Compares the view model's current ECU with this row's ECU by native id. A missing ECU on
      // either side counts as id 0, so a row with no ECU matches when the view model has no
      // current ECU. Example: equal ids give alpha 0.15 and a disabled button, and different ids
      // give alpha 1.0 and an enabled button.
      long currentEcuChanged = dirtyFlags & 0xc2L;
      Ecu currentEcu;
      boolean buttonEnabled;
      float rowAlpha;
      if (currentEcuChanged != 0L) {
         if (viewModel != null) {
            currentEcu = viewModel.getCurrentEcu();
         } else {
            currentEcu = null;
         }
         long currentNativeId;
         if (currentEcu != null) {
            currentNativeId = currentEcu.nativeId;
         } else {
            currentNativeId = 0L;
         }
         // The row of the ECU the view model is currently working on is dimmed and its button disabled
         boolean isCurrentEcu = currentNativeId == entryNativeId;
         buttonEnabled = currentNativeId != entryNativeId;
         if (currentEcuChanged != 0L) {
            dirtyFlags |= isCurrentEcu ? 524288L : 262144L;
         }
         if (isCurrentEcu) {
            rowAlpha = 0.15F;
         } else {
            rowAlpha = 1.0F;
         }
      } else {
         rowAlpha = 0.0F;
         currentEcu = null;
         buttonEnabled = false;
      }

      // For states other than not-responding and success, loading is recomputed by comparing the
      // state with 5, reading it from the entry when one is present. Its branch bits are then
      // recorded again.
      if ((dirtyFlags & 0x1000000000L) != 0L) {
         if ((ecuEntry != null ? ecuEntry.state : state) == 5) {
            loading = true;
         } else {
            loading = false;
         }
         if ((dirtyFlags & 0xc2L) != 0L) {
            if (loading) {
               dirtyFlags |= 0x800L;
            } else {
               dirtyFlags |= 0x400L;
            }
         }
         if ((dirtyFlags & 0x82L) != 0L) {
            if (loading) {
               dirtyFlags |= 0x800000000L;
            } else {
               dirtyFlags |= 0x400000000L;
            }
         }
      }

      // The results area is clickable only when the entry has a list and that list is not empty.
      boolean resultClickable = (dirtyFlags & 0x200L) != 0L
            ? !(troubleCodes != null ? troubleCodes.isEmpty() : false) : false;
      // noFaults needs a successful check with zero codes. For example, SUCCESS with an empty list
      // gives true, while SUCCESS with two codes gives false.
      boolean noFaults = (dirtyFlags & 0x20000000L) != 0L && codeCount == 0;
      long lockChanged = dirtyFlags & 0x4000000L;
      Drawable lockIcon;
      // The lock drawable is loaded only for non-OBD2 entries and only when hasFaults is false;
      // with hasFaults true the button gets no icon.
      if (lockChanged != 0L) {
         if (lockChanged != 0L) {
            dirtyFlags |= hasFaults ? 32768L : 16384L;
         }
         if (!hasFaults) {
            lockIcon = AppCompatResources.getDrawable(this.ecuButton.getContext(), com.velveria.carista.R.drawable.lock);
         } else {
            lockIcon = null;
         }
      } else {
         lockIcon = null;
      }

      long resultChanged = dirtyFlags & 0x82L;
      Drawable loaderBackground;
      int countTextColor;
      int statusTextColor;
      // Anything other than a successful check with no codes, including loading or a failed
      // connection, gets the fault ellipse and red text in both count labels.
      if (resultChanged != 0L) {
         if (!hasTroubleCodeList) {
            resultClickable = false;
         }
         if (!checkSucceeded) {
            noFaults = false;
         }
         if (resultChanged != 0L) {
            long flags;
            long extraFlags;
            if (noFaults) {
               flags = dirtyFlags | 0x20000L | 0x80000000L;
               extraFlags = 8589934592L;
            } else {
               flags = dirtyFlags | 0x10000L | 0x40000000L;
               extraFlags = 4294967296L;
            }
            dirtyFlags = flags | extraFlags;
         }
         if (noFaults) {
            loaderBackground = AppCompatResources.getDrawable(this.ecuLoader.getContext(),
                  com.velveria.carista.R.drawable.ic_ecu_ellipse_normal);
         } else {
            loaderBackground = AppCompatResources.getDrawable(this.ecuLoader.getContext(),
                  com.velveria.carista.R.drawable.ic_ecu_ellipse_fault);
         }
         statusTextColor = noFaults
               ? ViewDataBinding.getColorFromResource(this.codesCountLabel, com.velveria.carista.R.color.ux_text_items)
               : ViewDataBinding.getColorFromResource(this.codesCountLabel, com.velveria.carista.R.color.ux_red_error);
         countTextColor = noFaults
               ? ViewDataBinding.getColorFromResource(this.ecuCountLabel, com.velveria.carista.R.color.ux_text_items)
               : ViewDataBinding.getColorFromResource(this.ecuCountLabel, com.velveria.carista.R.color.ux_red_error);
      } else {
         loaderBackground = null;
         statusTextColor = 0;
         countTextColor = 0;
         resultClickable = false;
      }

      // OBD2 ECUs never show the lock icon
      if ((dirtyFlags & 0xa2L) == 0L || obd2) {
         lockIcon = null;
      }

      // When the ECU did respond, the status shows the faults tag after success or while loading,
      // and the failed-to-check text otherwise.
      long statusChanged = dirtyFlags & 0x100000L;
      String statusText;
      if (statusChanged != 0L) {
         boolean showFaultsTag;
         if (checkSucceeded) {
            showFaultsTag = true;
         } else {
            showFaultsTag = loading;
         }
         if (statusChanged != 0L) {
            dirtyFlags |= showFaultsTag ? 8388608L : 4194304L;
         }
         if (showFaultsTag) {
            statusText = this.codesCountLabel.getResources().getString(com.velveria.carista.R.string.faults_tag);
         } else {
            statusText = this.codesCountLabel.getResources()
                  .getString(com.velveria.carista.R.string.check_codes_failed_to_check);
         }
      } else {
         statusText = null;
      }

      // A not-responding state replaces that with the failed-to-connect text. When the entry did
      // not change, statusText becomes null, but it is not written then because the same 0x82 mask
      // guards setText.
      if ((dirtyFlags & 0x82L) != 0L) {
         if (connectFailed) {
            failedToConnectText = this.codesCountLabel.getResources()
                  .getString(com.velveria.carista.R.string.check_codes_failed_to_connect);
            statusText = failedToConnectText;
         }
      } else {
         statusText = failedToConnectText;
      }

      boolean loadingWithoutEcu;
      // The status label is made invisible, keeping its space, only while this entry is
      // communicating and the view model has no current ECU.
      if ((dirtyFlags & 0x800L) != 0L && currentEcu == null) {
         loadingWithoutEcu = true;
      } else {
         loadingWithoutEcu = false;
      }

      long statusVisibilityChanged = dirtyFlags & 0xc2L;
      int statusVisibility;
      if (statusVisibilityChanged != 0L) {
         if (!loading) {
            loadingWithoutEcu = false;
         }
         if (statusVisibilityChanged != 0L) {
            dirtyFlags |= loadingWithoutEcu ? 33554432L : 16777216L;
         }
         statusVisibility = loadingWithoutEcu ? View.INVISIBLE : View.VISIBLE;
      } else {
         statusVisibility = 0;
      }

      // Views are written only under the bits that feed them, so an unchanged input leaves its
      // views untouched.
      if ((dirtyFlags & 0x84L) != 0L) {
         this.scanLayout.setVisibility(scanLayoutVisibility);
         this.rootLayout.setBackground(headerBackground);
      }

      if ((dirtyFlags & 0xc2L) != 0L) {
         // setAlpha needs API 11, hence the build check.
         if (ViewDataBinding.getBuildSdkInt() >= 11) {
            this.scanLabel.setAlpha(rowAlpha);
            this.ecuDivider.setAlpha(rowAlpha);
            this.ecuNameLabel.setAlpha(rowAlpha);
            this.codesList.setAlpha(rowAlpha);
            this.codesCountLabel.setAlpha(rowAlpha);
            this.ecuCountLabel.setAlpha(rowAlpha);
         }

         this.ecuButton.setEnabled(buttonEnabled);
         this.codesCountLabel.setVisibility(statusVisibility);
      }

      if ((dirtyFlags & 0x82L) != 0L) {
         this.resultLayout.setClickable(resultClickable);
         this.ecuLoader.setImageBackground(loaderBackground);
         this.ecuLoader.setLoading(loading);
         this.faultIcon.setVisibility(faultIconVisibility);
         // codesCountLabel gets the status text and the red or normal colour; ecuCountLabel gets
         // the code count.
         ViewBindingAdapters.setText(this.codesCountLabel, statusText);
         this.codesCountLabel.setTextColor(statusTextColor);
         ViewBindingAdapters.setText(this.ecuCountLabel, codeCountText);
         this.ecuCountLabel.setTextColor(countTextColor);
      }

      if ((dirtyFlags & 0xa2L) != 0L) {
         this.ecuButton.setIcon(lockIcon);
      }

      // The listener is attached only on a full rebind, and the adapter is set whenever the
      // handler changes or on a full rebind.
      if ((0x80L & dirtyFlags) != 0L) {
         this.ecuButton.setOnClickListener(this.clickListener);
      }

      if ((0x81L & dirtyFlags) != 0L) {
         this.codesList.setAdapter(handler);
      }

      // ecuName is written into statusLabel when it changes or on a full rebind.
      if ((dirtyFlags & 0x90L) != 0L) {
         ViewBindingAdapters.setText(this.statusLabel, ecuName);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   /**
    * sourceId is not read. Nothing happens if the view model or its click handler is null;
    * otherwise the handler receives the current entry, which may itself be null.
    */
   @Override
   public final void onClick(int sourceId) {
      CheckCodesViewModel viewModel = this.viewModel;
      CheckCodesOperation.EcuEntry ecuEntry = this.ecuEntry;
      if (viewModel != null) {
         app.vehicle.GuardedCommand ecuClickHandler = viewModel.ecuClickHandler;
         if (ecuClickHandler != null) {
            ecuClickHandler.run(ecuEntry);
         }
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Each setter follows the same order: store the value, set its dirty bit under the lock, notify
    * listeners of the property id, then request a rebind that runs executeBindings later.
    */
   @Override
   public final void setHandler(CheckCodesActivity.CodesAdapter handler) {
      this.handler = handler;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setEcuEntry(CheckCodesOperation.EcuEntry ecuEntry) {
      this.ecuEntry = ecuEntry;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public final void setScanning(boolean isScanning) {
      this.isScanning = isScanning;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public final void setEcuName(String ecuName) {
      this.ecuName = ecuName;
      synchronized (this) {
         this.mDirtyFlags |= 0x10L;
      }

      this.notifyPropertyChanged(10);
      this.requestRebind();
   }

   @Override
   public final void setHasFaults(boolean hasFaults) {
      this.hasFaults = hasFaults;
      synchronized (this) {
         this.mDirtyFlags |= 0x20L;
      }

      this.notifyPropertyChanged(16);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(CheckCodesViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 0x40L;
      }

      this.notifyPropertyChanged(17);
      this.requestRebind();
   }

    /**
     * Maps variable ids 3, 4, 5, 10, 16 and 17 to their setters and returns false for any other
     * id; safeUnbox turns a null Boolean into false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setHandler((CheckCodesActivity.CodesAdapter) variable);
            return true;
        }
        if (4 == variableId) {
            setEcuEntry((CheckCodesOperation.EcuEntry) variable);
            return true;
        }
        if (5 == variableId) {
            setScanning(safeUnbox((Boolean) variable));
            return true;
        }
        if (10 == variableId) {
            setEcuName((String) variable);
            return true;
        }
        if (16 == variableId) {
            setHasFaults(safeUnbox((Boolean) variable));
            return true;
        }
        if (17 == variableId) {
            setViewModel((CheckCodesViewModel) variable);
            return true;
        }
        return false;
    }
}
