/*
 * Converts one premium purchase record from the server into a PaymentPremiumLogEntity.
 * toTransactionModel copies the amounts and counts directly and resolves the type and status codes
 * through their enums. Nested project, promo code and price objects are optional: a missing
 * project or promo code becomes an empty string, and a missing price becomes null. The three date
 * strings are cut down to their part before the first space. A date that cannot be read becomes an
 * empty string, so one bad date never stops the conversion.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import payment.PaymentPremiumLogEntity;
import payment.ContactInfo;

import perches.PerchesType;

import com.google.gson.annotations.SerializedName;

public class HistoryTransactionGsonResponse {
    @SerializedName("id")
    private long                  id;
    @SerializedName("type")
    private int                   type;
    @SerializedName("transaction_id")
    private Long transactionId;
    @SerializedName("status")
    private int                   status;
    @SerializedName("start_date")
    private String                startDate;
    @SerializedName("end_date")
    private String                endDate;
    @SerializedName("user_count")
    private int                   userCount;
    @SerializedName("volume_size")
    private long                  volumeSize;
    @SerializedName("total_amount")
    private long                  totalAmount;
    @SerializedName("payable_amount")
    private long                  payableAmount;
    @SerializedName("added_value_amount")
    private long                  addedValueAmount;
    @SerializedName("discount_amount")
    private long                  discountAmount;
    @SerializedName("credit_amount")
    private long                  creditAmountAmount;
    @SerializedName("wallet_amount")
    private long                  walletAmount;
    @SerializedName("payed_date")
    private String                payedDate;
    @SerializedName("trace_number")
    private String                traceNumber;
    @SerializedName("bank_trace_number")
    private String                bankTraceNumber;
    @SerializedName("project")
    private ProjectGsonResponse   projectGsonResponse;
    @SerializedName("promo_code")
    private PromoCodeGsonResponse promoCodeGsonResponse;
    @SerializedName("price")
    private PricesGsonResponce    pricesGsonResponce;

    public PaymentPremiumLogEntity toTransactionModel() {
        PaymentPremiumLogEntity transactionModel = new PaymentPremiumLogEntity();
        transactionModel.setId(id);
        transactionModel.setType(PerchesType.fromCode(type));
        transactionModel.setTotalAmount(totalAmount);
        transactionModel.setPayableAmount(payableAmount);
        transactionModel.setAddedValueAmount(addedValueAmount);
        transactionModel.setDiscountAmount(discountAmount);
        transactionModel.setCreditAmount(creditAmountAmount);
        // A null promo object means no code was used. It is stored as an empty string rather than
        // null, so display code can show it without checking.
        if (promoCodeGsonResponse==null)
            transactionModel.setPromoCode("");
        else
            transactionModel.setPromoCode(promoCodeGsonResponse.getCode());
        transactionModel.setWalletAmount(walletAmount);
        if (projectGsonResponse==null)
            transactionModel.setProjectName("");
        else
            transactionModel.setProjectName(projectGsonResponse.getName());
        // The price stays null when the server sends no price object. Otherwise it is converted
        // through toPriceItem.
        if (pricesGsonResponce==null)
            transactionModel.setPrice(null);
        else
            transactionModel.setPrice(pricesGsonResponce.toPriceItem());
        transactionModel.setUserCount(userCount);
        transactionModel.setVolumeSize(volumeSize);
        // split(" ") keeps the first token, so a value such as "X Y" is stored as "X", and a value
        // with no space is kept whole. A null payedDate throws here and is caught, which stores an
        // empty string.
        try {
            String[] separatedDate0 = payedDate.split(" ");
            transactionModel.setPayedDate(separatedDate0[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            transactionModel.setPayedDate("");
        }
        // The status code is resolved through ContactInfo.fromCode, and type was resolved through
        // PerchesType.fromCode above. The entity therefore holds enum values, not raw ints.
        transactionModel.setStatus(ContactInfo.fromCode(status));
        transactionModel.setTransactionId(transactionId);
        transactionModel.setBankTraceNumber(bankTraceNumber);
        transactionModel.setTraceNumber(traceNumber);
        // The start and end dates are trimmed the same way as the paid date. Each has its own try,
        // so a null start date does not stop the end date from being set.
        try {
            String[] separatedDate0 = startDate.split(" ");
            transactionModel.setStartDate(separatedDate0[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            transactionModel.setStartDate("");
        }
        try {
            String[] separatedDate0 = endDate.split(" ");
            transactionModel.setEndDate(separatedDate0[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            transactionModel.setEndDate("");
        }
        return transactionModel;
    }
}
