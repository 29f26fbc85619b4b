/*
 * Gson reads a bank SMS pattern definition: the bank, the sender numbers, the transaction types
 * and optional keywords. toPatternBank assembles them into one BankSmsConfig and converts each
 * nested response through that response's own converter.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import sms.parser.BankSmsConfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PatternBankGsonResponse {
    @SerializedName("transaction_types")
    private List<TransactionTypeGsonResponse> transactionTypeGsonResponses;
    @SerializedName("bank")
    private BankSMSGsonDownload bankGsonResponse;
    @SerializedName("numbers")
    private List<String> numbers;
    @SerializedName("keywords")
    private List<KeyWordGsonResponse> keyWordGsonResponses;

    public BankSmsConfig toPatternBank() {
        final BankSmsConfig patternBankEntity = new BankSmsConfig();
        // Requires the "bank" object to be present. The numbers list is passed on unchanged as the
        // config's patterns.
        patternBankEntity.setAccount(bankGsonResponse.toModel());
        patternBankEntity.setPatterns(numbers);
        final List list = new ArrayList();
        // Transaction types are required here, unlike the keywords below, which are checked for
        // null.
        for (TransactionTypeGsonResponse transactionTypeGsonResponse : transactionTypeGsonResponses) {
            list.add(transactionTypeGsonResponse.toTransactionType());
        }
        patternBankEntity.setMatches(list);
        final List list2 = new ArrayList();
        // A missing "keywords" key yields an empty results list rather than null.
        if (keyWordGsonResponses != null) {
            for (KeyWordGsonResponse keyWordGsonResponse : keyWordGsonResponses) {
                list2.add(keyWordGsonResponse.toKeyWordModel());
            }
        }
        patternBankEntity.setResults(list2);
        return patternBankEntity;
    }
}
