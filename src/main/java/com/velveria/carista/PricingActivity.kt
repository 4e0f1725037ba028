package com.velveria.carista

import app.continuations.HiltActivityBase

/**
 * The pricing screen as the app starts it; its body is [PricingActivity2], and
 * [HiltActivityBase] injects it.
 */
class PricingActivity : HiltActivityBase()
