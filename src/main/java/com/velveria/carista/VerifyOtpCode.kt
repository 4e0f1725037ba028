package com.velveria.carista

/**
 * Only Registration and Login configurations are handled; any other configuration returns without
 * verifying.
 */
suspend fun OtpVerificationViewModel.verifyOtpCode(code: String) {
    if (configuration is OtpVerificationActivity.Configuration.Registration) {
        return verifyRegistration(code)
    }
    if (configuration is OtpVerificationActivity.Configuration.Login) {
        verifyLogin(code)
    }
}
