/*
 * Lets the user move money in one of two modes chosen by the "type" extra: to a selected downline
 * member ("M"), or through transferAmountSelf, which takes no member. onCreate shows the matching
 * wallet balance from stored user data, and in member mode fetches the downline list to fill the
 * spinner, whose selection is kept in memcode. Submit runs validateForm or validateForm2 by the
 * same extra, and each then starts its network call. Each callback opens Home on a successful
 * transfer, clears the stored preferences and restarts Login on authentication failures, and
 * handles other status codes as set out below.
 */
package com.dordania.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.dordania.R
import com.dordania.adapter.SpinTypeAdapter
import com.dordania.config.Constant
import com.dordania.config.UtilMethods
import com.dordania.databinding.ActivityTransferWalletBinding
import com.dordania.interface_.MCallBackResponse
import com.dordania.models.Downline.DownlineResponse
import com.dordania.models.WalletReport.TransferResponse
import com.dordania.utility.Util

/**
 * Holds the view binding, the member list and the selected member id between onCreate, the spinner
 * listener, the validators and the network callbacks.
 */
class TransferWallet : AppCompatActivity(), View.OnClickListener {
    private var binding:ActivityTransferWalletBinding?=null
    private var ctx:Context?=null
    /**
     * min and max bound only the member transfer in validateForm, inclusive at both ends: 0.5 is
     * rejected, while 1 and 100000 pass; validateForm2 ignores them.
     */
    private var min:Double=1.0
    private var max:Double=100000.0
    /**
     * "0" means no member is chosen: it is the starting value and the id of the placeholder row,
     * so picking that row keeps validateForm refusing to submit.
     */
    private var memcode:String="0"
    /**
     * Spinner rows as maps with the keys id, code and name; row 0 is always the placeholder once
     * getDownline succeeds.
     */
    private val alist=ArrayList<HashMap<String,String>>()
    /**
     * Scratch reference for building rows; each row gets a fresh HashMap, so the entries in alist
     * never share a map.
     */
    var bm:HashMap<String,String>?=null
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityTransferWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ctx=this
        // The "type" extra is read here and again in onClick, so both places agree only while the
        // extra is unchanged.
        if (intent.getStringExtra("type") == "M"){
            // Member mode shows the cus_mwallet value, while the other mode below shows
            // cus_ewallet.
            binding!!.balance.setText(resources.getString(R.string.balance)+" : "+resources.getString(R.string.currency)+" "+
                    Util().getUserData(ctx!!)[Constant.cus_mwallet].toString())

            binding!!.userLayout.visibility=View.VISIBLE
            // Only member mode loads the downline; in the other mode the spinner gets no adapter
            // and memcode stays "0", which validateForm2 does not check.
            getDownline()
        }else{
            binding!!.balance.setText(resources.getString(R.string.balance)+" : "+resources.getString(R.string.currency)+" "+
                    Util().getUserData(ctx!!)[Constant.cus_ewallet].toString())
            binding!!.userLayout.visibility=View.GONE
        }
        binding!!.back.setOnClickListener(this)
        binding!!.submit.setOnClickListener(this)

        binding!!.type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, arg1: View?, position: Int, id: Long) {
                // The cast requires the spinner adapter to return HashMap rows, as built in
                // getDownline.
                val item = parent.adapter.getItem(position) as HashMap<*,*>
                // The row's "id", not its "code", becomes memcode and is what transferAmount
                // sends.
                memcode=item["id"].toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
       
    }

    /**
     * Walks the view tree depth first, so that touching any non-text view hides the keyboard while
     * EditText fields keep their normal focus behaviour.
     */
    fun setupUI(view: View) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { v, event ->
                hideSoftKeyboard()
                // Returning false leaves the touch unconsumed, so clicks and scrolling on the view
                // still work.
                false
            }
        }

        // If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    /**
     * Fetches the downline with the stored token and rebuilds the spinner; any exception while
     * starting the call is only printed.
     */
    private fun getDownline(){
        try{
            UtilMethods.getDownlines(ctx!!,Util().getToken(ctx!!),
                object :MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        // Only 200 is parsed; every other code in success clears the preferences
                        // and sends the user to Login.
                        when(code){
                            200->{
                                val gson = Gson()
                                val type: Class<DownlineResponse> = DownlineResponse::class.java
                                val repsonse: DownlineResponse = gson.fromJson(message, type)

                                // When success is false, the spinner and alist keep their previous
                                // contents.
                                if (repsonse.success) {
                                    // Clearing first stops a repeated load from duplicating rows.
                                    if(alist.isNotEmpty()){alist.clear()}
                                    // The placeholder row with id "0" comes first, so a fresh
                                    // spinner starts on "no member".
                                    bm= HashMap()
                                    bm!!["id"]="0"
                                    bm!!["code"]="0"
                                    bm!!["name"]="Select Member"
                                    alist.add(bm!!)
                                    for (i in repsonse.data.indices) {
                                        // Null entries are skipped: three entries with one null
                                        // give three rows, the placeholder plus two members.
                                        if (repsonse.data[i] != null) {
                                            bm= HashMap()
                                            bm!!["id"]=repsonse.data[i]!!.id.toString()
                                            bm!!["code"]=repsonse.data[i]!!.user_code.toString()
                                            bm!!["name"]=repsonse.data[i]!!.name.toString()
                                            alist.add(bm!!)
                                        } //END IF
                                    } //END FOR
                                    // SETUP SPINNER DATA
                                    val adapter_data =
                                        SpinTypeAdapter(
                                            applicationContext,
                                            alist
                                        )
                                    // Safe calls because onDestroy nulls binding, and the reply
                                    // can arrive after that.
                                    binding?.type?.adapter = adapter_data
                                }
                            }
                            401->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx,from)
                        // The toast is shown for every failure; only a message containing
                        // "authentication failed", in any letter case, also logs the user out.
                        if (from.contains("authentication failed", ignoreCase = true)){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Only 400, 401 and 500 log the user out; any other code is ignored with
                        // no message.
                        if (code==400 || code==401 || code==500){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                }
            )
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Uses the focused view's window token; when nothing has focus the keyboard is left alone.
     */
    fun hideSoftKeyboard() {

        val view: View? = currentFocus

        if (view != null) {
            // The !! throws if the input method service cannot be obtained.
            val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Dropping the binding releases the view hierarchy; code that runs later must reach the views
     * through null-safe access.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(binding!=null){
            binding=null
        }
    }

    override fun onClick(p0: View?) {
        // Matches the clicked view by equality against the bound back and submit views.
        when(p0){
            binding!!.back->onBackPressed()
            binding!!.submit->{
                if (intent.getStringExtra("type") == "M"){validateForm()}else{validateForm2()}
            }
        }
    }


    /**
     * Checks in order: empty amount, then numeric and range, then member, then connectivity,
     * stopping at the first failure. "abc" fails the second check, "250" with memcode "0" gives
     * the Select Member toast, and "250" with a member chosen calls transferAmount when online.
     */
    private fun validateForm(){

        if (binding!!.amount.text.toString().isEmpty()){
            binding!!.amount.requestFocus()
            binding!!.amount.error=resources.getString(R.string.amount_error)
            return
        }else if(binding!!.amount.text.toString().toDoubleOrNull()==null || binding!!.amount.text.toString().toDouble()<min || binding!!.amount.text.toString().toDouble()>max){
            binding!!.amount.requestFocus()
            // The bounds are Doubles, so the message reads like "… 1.0 and 100000.0".
            binding!!.amount.error=resources.getString(R.string.amount_error_pg)+" "+min+" and "+max
            return
        }else if(memcode=="0"){
            Util().showToast(ctx,"Select Member")
            return
        }else{
            if (Util().internet_check(ctx!!)){
                transferAmount()
            }else{
                Util().showToast(ctx,resources.getString(R.string.check_internet))
            }
        }
    }
    /**
     * Bounds the amount by the stored e-wallet balance instead of min and max: with a balance of
     * "500", an amount of 500 passes and 500.01 is refused with the plain amount error.
     */
    private fun validateForm2(){
        // The debug log parses the amount, so it runs only when the field holds a number.
        if (binding!!.amount.text.toString().toDoubleOrNull()!=null){
            Util().showLog("${intent.getStringExtra("type")}:::${binding!!.amount.text.toString().toDouble()}:::${Util().getUserData(ctx!!)[Constant.cus_ewallet]!!.toDouble()}::::${binding!!.amount.text.toString().toDouble() <= Util().getUserData(ctx!!)[Constant.cus_ewallet]!!.toDouble()}")
        }
        if (binding!!.amount.text.toString().isEmpty()){
            binding!!.amount.requestFocus()
            binding!!.amount.error=resources.getString(R.string.amount_error)
            return
        }else if(binding!!.amount.text.toString().toDoubleOrNull()==null || !(binding!!.amount.text.toString().toDouble()<=Util().getUserData(ctx!!)[Constant.cus_ewallet]!!.toDouble())){
            binding!!.amount.requestFocus()
            binding!!.amount.error=resources.getString(R.string.amount_error)
            return
        }else{
            if (Util().internet_check(ctx!!)){
                transferAmountSelf()
            }else{
                Util().showToast(ctx,resources.getString(R.string.check_internet))
            }
        }
    }

    /**
     * Calls finish after super so the activity closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Sends memcode and the trimmed amount text; only a 200 reply whose success flag is true
     * leaves the screen.
     */
    private fun transferAmount(){
        try {
            UtilMethods.transferAmount(ctx!!, Util().getToken(ctx!!), memcode, binding!!.amount.text.toString().trim(),
                object :MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            200->{
                                val res=Gson().fromJson(message,TransferResponse::class.java)
                                // The server message is toasted whether or not success is true, so
                                // a refused transfer keeps the user on this screen with the reason
                                // shown.
                                Util().showToast(ctx!!,res.message.toString())
                                if (res.success){
                                    val intent= Intent(applicationContext,Home::class.java)
                                    // Clearing the task makes Home the only activity left, so Back
                                    // from Home cannot return to this form.
                                    intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            // A 401 here is handled the same way as every other non-200 code
                            // below.
                            401->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx,from)
                        if (from.contains("authentication failed", ignoreCase = true)){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        // Same logout codes as in getDownline; any other code fails with no
                        // feedback to the user.
                        if (code==400 || code==401 || code==500){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                })
        }catch (ex:Exception){ex.printStackTrace()}
    }

    /**
     * Same flow and callback handling as transferAmount, but the request carries only the token
     * and the trimmed amount, with no member id.
     */
    private fun transferAmountSelf(){
        try {
            UtilMethods.transferAmountSelf(ctx!!, Util().getToken(ctx!!), binding!!.amount.text.toString().trim(),
                object :MCallBackResponse{
                    override fun success(from: String, message: String, code: Int) {
                        when(code){
                            200->{
                                // As in transferAmount, the message is shown first and Home opens
                                // only when success is true.
                                val res=Gson().fromJson(message,TransferResponse::class.java)
                                Util().showToast(ctx!!,res.message.toString())
                                if (res.success){
                                    val intent= Intent(applicationContext,Home::class.java)
                                    intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            401->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                            else->{
                                Util().removePref(ctx!!)
                                val intent= Intent(applicationContext,Login::class.java)
                                intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                finish()
                            }
                        }
                    }

                    override fun fail(from: String) {
                        Util().showToast(ctx,from)
                        if (from.contains("authentication failed", ignoreCase = true)){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                    override fun error(code: Int) {
                        if (code==400 || code==401 || code==500){
                            Util().removePref(ctx!!)
                            val intent= Intent(applicationContext,Login::class.java)
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            finish()
                        }
                    }

                })
        }catch (ex:Exception){ex.printStackTrace()}
    }
}
