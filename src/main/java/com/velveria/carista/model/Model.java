/*
 * Lets the results of separate reads combine through merge into one Model.
 */
package com.velveria.carista.model;

import android.os.Parcelable;

/**
 * Data read from the vehicle. Two reads of the same kind are merged into one.
 */
public interface Model extends Parcelable {
    Model merge(Model model);
}
