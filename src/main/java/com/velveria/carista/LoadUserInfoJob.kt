package com.velveria.carista

import auth.NotLoggedInException
import com.velveria.carista.ui.AvatarView
import com.velveria.carista.util.Log
import common.Event

class LoadUserInfoJob(private val viewModel: MoreActivityViewModel) {

    suspend fun run() {
        val currentUser = viewModel.appRepository.currentUser()
        // Without a logged-in user, the error is reported and logged and no user info is posted,
        // so observers keep their previous value.
        if (currentUser == null) {
            val error = NotLoggedInException()
            ra.g.a().b(error)
            Log.error("User not logged in", error)
            return
        }
        val bitmap = viewModel.avatarRepository.loadAvatar(currentUser.uuid)
        // postValue is used because run is a suspend function that may not be on the main thread.
        viewModel.userInfo.postValue(Event(
            MoreActivityViewModel.UserInfo(
                AvatarView.Data(
                    firstName = currentUser.firstName,
                    lastName = currentUser.lastName,
                    avatar = bitmap,
                    1
                )
            )
        ))
    }

}
