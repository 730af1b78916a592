package com.dordania.activity

import com.dordania.interface_.MCallBackResponse

// Response of the token upload is ignored.
class InsertTokenCallback : MCallBackResponse {
    /**
     * All three callbacks do nothing, including on errors and failures.
     */
    override fun error(code: Int) {

    }

    override fun fail(from: String) {

    }

    override fun success(from: String, message: String, code: Int) {

    }
}
