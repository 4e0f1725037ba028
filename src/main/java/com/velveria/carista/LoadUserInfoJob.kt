/*
 * Loads the logged-in user's name and avatar and posts them to the view model's userInfo wrapped
 * in a ConsumableValue. With no current user, it records a NotLoggedInException to Crashlytics,
 * logs it and returns without posting anything.
 */
package com.velveria.carista

import auth.NotLoggedInException
import com.velveria.carista.ui.AvatarView
import com.velveria.carista.util.Log
import app.vehicle.ConsumableValue
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadUserInfoJob(private val viewModel: MoreActivityViewModel) {

    suspend fun run() {
        val currentUser = viewModel.appRepository.getCurrentUser()
        if (currentUser == null) {
            val error = NotLoggedInException()
            FirebaseCrashlytics.getInstance().recordException(error)
            Log.error("User not logged in", error)
            return
        }
        // The avatar is fetched by the user's uuid before posting, so name and photo arrive
        // together in one value.
        val bitmap = viewModel.avatarRepository.getAvatar(currentUser.uuid)
        viewModel.userInfo.postValue(ConsumableValue(
            MoreActivityViewModel.UserInfo(
                AvatarView.Data(
                    firstName = currentUser.firstName,
                    lastName = currentUser.lastName,
                    photo = bitmap,
                    mode = AvatarView.Mode.VIEW
                )
            )
        ))
    }

}
