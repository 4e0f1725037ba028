/*
 * Single callback that receives a ChangeNumericalSettingActivity when invoked.
 */
package app.continuations;

import com.velveria.carista.ChangeNumericalSettingActivity;

public interface ChangeNumericalSettingListener {
    void onChangeNumericalSetting(ChangeNumericalSettingActivity changeNumericalSettingActivity);
}
