package com.velveria.carista

/**
 * Only WithHint (e-mail code) and Email (password code) configurations are handled; any other configuration returns without
 * verifying.
 */
suspend fun OtpVerificationViewModel.verifyOtpCode(code: String) {
    if (configuration is OtpVerificationActivity.Configuration.WithHint) {
        return verifyOtp(code)
    }
    if (configuration is OtpVerificationActivity.Configuration.Email) {
        submitOtp(code)
    }
}
