/*
 * Tracks a list of phone-number and amount rows for a quick top-up and rechecks each row as the
 * user edits it. numberChange stores the number and runs canAddNumber first, which marks
 * duplicates and emits whether another row may be added. Only then, for a valid number that is not
 * a duplicate, does it fetch denominations and validate the number with the service. amountChange
 * parses the amount and reruns the same check. Results reach the UI through StateFlows, a
 * SharedFlow and a SingleLiveEvent2, and every row is addressed by an index into topUpNumbers, so
 * callers must pass an index within its range.
 */
package flags

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import app.repository.QuickTopUpService
import app.repository.RechargeRepository
import sa.dalnevan.vm.model.Country
import sa.dalnevan.vm.model.denominations.Denominations
import sa.dalnevan.vm.ui.base.ApiViewModel
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import sa.dalnevan.vm.ui.base.SingleLiveEvent2
import sa.dalnevan.vm.ui.quickTopup.datamodel.NumberValidationModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList
import sa.dalnevan.vm.util.KeyboardUtils
import sa.dalnevan.vm.util.PhoneNumberUtils2

class QuickTopUpViewModel(
    private val quickTopUpDataManager: QuickTopUpService,
    private val topUpDataManager: RechargeRepository
) : ApiViewModel() {

    /**
     * Built with no replay or buffer, so each emit suspends until every current collector has
     * received the value, and a value emitted while nothing collects is lost.
     */
    private val _canAddMoreElveLix = MutableSharedFlow<Boolean>()
    private val _isValidationResponse = MutableStateFlow<ResponseState<NumberValidationModel>>(
        ResponseState(ResponseStatus.UNDEFINED, null, null)
    )
    val isValidationResponse: StateFlow<ResponseState<NumberValidationModel>> = _isValidationResponse
    private val _topUpSummaryResponse by lazy {
        MutableStateFlow<ResponseState<PlanSummaryModel>>(ResponseState(ResponseStatus.UNDEFINED, null, null))
    }
    val topUpSummaryResponse: StateFlow<ResponseState<PlanSummaryModel>> = _topUpSummaryResponse
    val denominationsResponse = SingleLiveEvent2<Denominations>()
    var topUpNumbers: MutableList<QuickTopUpNumberList> = ArrayList()
    val canAddMoreElveLix: SharedFlow<Boolean> = _canAddMoreElveLix
    var country: Country? = PhoneNumberUtils2.getDefaultCountry()

    /**
     * The amount must be strictly greater than minAmount. isNumberNotExist returns true for a
     * duplicate number, so a duplicated row never allows adding.
     */
    private suspend fun canAddNumber(index: Int) {
        val value = (
            topUpNumbers[index].isValidNumber &&
                topUpNumbers[index].isValidAmount &&
                topUpNumbers[index].number.isNotEmpty() &&
                topUpNumbers[index].amount > topUpNumbers[index].minAmount &&
                topUpNumbers[index].isAmountValid &&
                !isNumberNotExist(topUpNumbers[index])
            )

        topUpNumbers[index].isNumberExist = isNumberNotExist(topUpNumbers[index])
        // A duplicate forces isValidNumber to false, so numberChange skips the denomination fetch
        // and the validation for that row.
        topUpNumbers[index].isValidNumber = (!isNumberNotExist(topUpNumbers[index]) && topUpNumbers[index].isValidNumber)
        // The list size counts the row being edited, so adding is allowed while the size is
        // below the configured maximum.
        _canAddMoreElveLix.emit(value && topUpNumbers.size < businessConfig.maxNumbersQuickTopUpCount)
    }

    private fun checkNumberValidity(number: String, index: Int) {
        // Uses the default country's dial code and removes every leading zero, for example dial
        // code "+44" and number "00712" give "44712".
        val countryCode: String = PhoneNumberUtils2.getDefaultCountry().dialCode.replace("+", "")
        val finalNumber = countryCode + StringUtils.stripStart(number, "0")
        viewModelScopeWithLoader().launch(errorHandler) {
            quickTopUpDataManager.validateNumber(finalNumber).collect { response ->
                response.data!!.apply {
                    val isMyNumber = this.isEligible
                    topUpNumbers[index].isNumberEligible = isMyNumber
                    if (!topUpNumbers[index].isValidNumber) {
                        topUpNumbers[index].denominations = null
                    }
                    // A maximum of zero or less from the service falls back to 100000.0.
                    if (this.maximumRechargeAmount > 0.0) {
                        topUpNumbers[index].maxAmount = this.maximumRechargeAmount
                    } else {
                        topUpNumbers[index].maxAmount = 100000.0
                    }
                    // This emission uses only eligibility and amount validity, without the size
                    // limit or the duplicate check that canAddNumber applies.
                    _canAddMoreElveLix.emit(this.isEligible && topUpNumbers[index].isAmountValid)
                    this.timeStamp = System.currentTimeMillis()
                    _isValidationResponse.emit(response)
                    // Runs once for each response the flow collects.
                    hideLoader()
                }
            }
        }
    }

    /**
     * Empty or blank text resets the amount to 0.0, and "12.5" is stored as 12.5.
     */
    suspend fun amountChange(amount: String?, index: Int) {
        if (amount.isNullOrEmpty() || amount.trim().isEmpty()) {
            topUpNumbers[index].amount = 0.0
        } else {
            // Text that does not parse, such as a lone ".", keeps the stored amount.
            topUpNumbers[index].amount = amount.trim().toDoubleOrNull() ?: topUpNumbers[index].amount
        }
        // Copies the row's own isAmountValid result into the isValidAmount flag that canAddNumber
        // reads.
        topUpNumbers[index].isValidAmount = topUpNumbers[index].isAmountValid
        canAddNumber(index)
    }

    fun fetchTopUpSummaryAPI(numberJSON: String) {
        viewModelScopeWithLoader().launch(errorHandler) {
            quickTopUpDataManager.getPlanSummary(numberJSON).wrapResponseAndFinish(_topUpSummaryResponse)
        }
    }

    fun getDenominations(number: String, index: Int) {
        // The result is cached on the row, so numberChange fetches only while denominations is
        // null.
        topUpDataManager.getDenominations(number).addDisposableSilentDefault {
            topUpNumbers[index].denominations = this
            denominationsResponse.postValue(this)
        }
    }

    fun hideAPILoader() {
        hideLoader()
    }

    // Returns the matching entry only when the number occurs exactly once in the list.
    fun isNumberExist(list: QuickTopUpNumberList?): QuickTopUpNumberList? {
        var count = 0
        var existing: QuickTopUpNumberList? = null
        if (topUpNumbers.size > 0) {
            for (i in 0 until topUpNumbers.size) {
                if (topUpNumbers[i].number.equals(list!!.number, ignoreCase = true)) {
                    existing = if (count == 0) topUpNumbers[i] else null
                    count++
                }
            }
        }
        return existing
    }

    // True when the number occurs more than once in the list.
    fun isNumberNotExist(list: QuickTopUpNumberList?): Boolean {
        var count = 0
        if (topUpNumbers.size > 1) {
            for (i in 0 until topUpNumbers.size) {
                if (topUpNumbers[i].number.equals(list!!.number, ignoreCase = true)) {
                    count++
                }
            }
        }
        return count > 1
    }

    suspend fun numberChange(number: String?, index: Int, activity: Activity?) {
        // A null number throws here. canAddNumber has to run next so that isNumberExist and
        // isValidNumber reflect duplicates before they are read below.
        topUpNumbers[index].number = number!!
        canAddNumber(index)
        if (topUpNumbers[index].isValidNumber) {
            if (!topUpNumbers[index].isNumberExist) {
                if (topUpNumbers[index].denominations == null) {
                    KeyboardUtils.hideKeyboard(activity)
                    getDenominations(number, index)
                }
                checkNumberValidity(number, index)
            }
        }
    }

    fun updateResponseState() {
        // Resets the summary to the undefined state, so collectors see it instead of the last
        // summary.
        _topUpSummaryResponse.value = ResponseState.undefined()
        hideAPILoader()
    }
}
