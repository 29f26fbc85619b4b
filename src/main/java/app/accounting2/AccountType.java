/*
 * Fixed catalogue of account kinds, each carrying a numeric code plus a title, description and
 * hint string read from app resources. The strings are looked up through the application context
 * when the enum class first loads, so that context must already exist then, and later resource or
 * locale changes don't reach these stored values. fromCode turns a stored integer back into a
 * constant, and the getters expose the four values set by the constructor.
 */
package app.accounting2;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

public enum AccountType{
    /**
     * Several constants pass empty title and description strings and supply only a hint, so
     * callers showing a title should expect an empty string for those.
     */
    SANDOGH(1, MyApplication.getAppContext().getString(ResourceIds2.sandoghTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.sandoghDescription),MyApplication.getAppContext()
            .getString(ResourceIds2.sandoghDescription)),
    HESAB_BANKI(2,MyApplication.getAppContext().getString(ResourceIds2.hesabBankiTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.hesabBankiDescription),MyApplication.getAppContext()
            .getString(ResourceIds2.hesabBankiDescription)),
    HAZINEHA(3,"","",MyApplication.getAppContext().getString(ResourceIds2.hazinehaHint)),
    KARKARD_CONTACT(4,MyApplication.getAppContext()
            .getString(ResourceIds2.karkardContactTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.contactDescription),MyApplication.getAppContext()
            .getString(ResourceIds2.karkardContactHint)),
    KARKARD_PAYMANKARAN_CONTACT(5,MyApplication.getAppContext()
            .getString(ResourceIds2.karkardPaymankaranTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.contactDescription),MyApplication.getAppContext()
            .getString(ResourceIds2.karkardPaymankaranTitle)),
    BARGASHT_KHARID(6,"","",MyApplication.getAppContext().getString(ResourceIds2.bargashtKharidHint)),
    MAVAD_VA_MASALEH(7,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.mavadVaMasalehHint)),
    CHECK_SARRESID_NASHODE(8,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.checkSarresidNashodeHint)),
    CHECK_SARRESID_GOZASHTE(9,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.checkSarresidGozashteHint)),
    CHECK_BARGASHTI(10,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.checkBargashtiHint)),
    /**
     * Declaration order does not follow code order here, since 12 is declared before 11, so
     * ordinal() can't stand in for getCode(); persist and compare codes instead.
     */
    MOTALEBAT_CONTACT(12,MyApplication.getAppContext()
            .getString(ResourceIds2.motalebatTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.contactDescription),MyApplication.getAppContext().getString(ResourceIds2.motalebatBedehiHint)),
    BEDEHI_CONTACT(11,MyApplication.getAppContext().getString(ResourceIds2.bedehiTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.contactDescription),MyApplication.getAppContext().getString(ResourceIds2.motalebatBedehiHint)),
    AVORDEH(13,MyApplication.getAppContext().getString(ResourceIds2.avordehTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.contactDescription),MyApplication.getAppContext().getString(ResourceIds2.avordehHint)),
    ABZARHA(14,MyApplication.getAppContext().getString(ResourceIds2.abzarhaTitle),MyApplication.getAppContext()
            .getString(ResourceIds2.abzarhaDescription),MyApplication.getAppContext().getString(ResourceIds2.abzarhaDescription)),
    CHECK_PASS_NASHODE(15,"","",MyApplication.getAppContext().getString(ResourceIds2.checkPassNashodeHint)),
    SAIER_DARYAFT_KAHANDEH(16,MyApplication.getAppContext().getString(ResourceIds2.saierDaryaftKahandehTitle),
            MyApplication.getAppContext().getString(ResourceIds2.saierDaryaftDescription),MyApplication.getAppContext()
            .getString(ResourceIds2.saierDaryaftKahandehHint)),
    FOROSH_VAHED(17,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.foroshVahedHint)),
    SORAT_VAZIAT(18,"","",MyApplication.getAppContext().getString(ResourceIds2.soratVaziatHint)),
    FOROSH_ZAIEAT(19,"","",MyApplication.getAppContext()
            .getString(ResourceIds2.foroshZaieatHint)),
    SAIER_DARYAFT_DARAMADI(20,MyApplication.getAppContext().getString(ResourceIds2.saierDaryaftDaramadiTitle),
            MyApplication.getAppContext().getString(ResourceIds2.saierDaryaftDescription),
            MyApplication.getAppContext().getString(ResourceIds2.saierDaryaftDaramadiHint));


    /**
     * Codes 1 through 20 are each used by exactly one constant, which is what lets fromCode map
     * them one to one.
     */
    private int code;
    private String title;
    private String description;
    private String hint;

    /**
     * Called once per constant during class loading, with the strings already looked up.
     */
    AccountType(final int code, final String title, final String description, String hint) {
        this.code=code;
        this.title=title;
        this.description=description;
        this.hint=hint;
    }

    /**
     * Compares the code with each constant's code in turn and returns the first match; every code
     * from 1 to 20 has a branch. Any other value, such as 0, -1 or 21, falls through to SANDOGH,
     * so a result of SANDOGH does not prove the input was 1. For example, fromCode(11) returns
     * BEDEHI_CONTACT and fromCode(99) returns SANDOGH.
     */
    public static AccountType fromCode(final int code) {
        if (code==SANDOGH.getCode()){
            return SANDOGH;
        } else if (code==HESAB_BANKI.getCode()){
            return HESAB_BANKI;
        }else if (code==SAIER_DARYAFT_KAHANDEH.getCode()){
            return SAIER_DARYAFT_KAHANDEH;
        }else if (code==MOTALEBAT_CONTACT.getCode()){
            return MOTALEBAT_CONTACT;
        }else if (code==ABZARHA.getCode()){
            return ABZARHA;
        }else if (code==BEDEHI_CONTACT.getCode()){
            return BEDEHI_CONTACT;
        }else if (code==AVORDEH.getCode()){
            return AVORDEH;
        }else if (code==SAIER_DARYAFT_DARAMADI.getCode()){
            return SAIER_DARYAFT_DARAMADI;
        }else if (code==KARKARD_CONTACT.getCode()){
            return KARKARD_CONTACT;
        }else if (code==KARKARD_PAYMANKARAN_CONTACT.getCode()){
            return KARKARD_PAYMANKARAN_CONTACT;
        }else if (code==HAZINEHA.getCode()){
            return HAZINEHA;
        }else if (code==BARGASHT_KHARID.getCode()){
            return BARGASHT_KHARID;
        }else if (code==MAVAD_VA_MASALEH.getCode()){
            return MAVAD_VA_MASALEH;
        }else if (code==CHECK_SARRESID_NASHODE.getCode()){
            return CHECK_SARRESID_NASHODE;
        }else if (code==CHECK_SARRESID_GOZASHTE.getCode()){
            return CHECK_SARRESID_GOZASHTE;
        }else if (code==CHECK_BARGASHTI.getCode()){
            return CHECK_BARGASHTI;
        }else if (code==CHECK_PASS_NASHODE.getCode()){
            return CHECK_PASS_NASHODE;
        }else if (code==FOROSH_VAHED.getCode()){
            return FOROSH_VAHED;
        }else if (code==SORAT_VAZIAT.getCode()){
            return SORAT_VAZIAT;
        }else if (code==FOROSH_ZAIEAT.getCode()){
            return FOROSH_ZAIEAT;
        }
        // Fallback for unmatched codes; changing it changes how unknown stored values are read
        // back.
        return SANDOGH;
    }

    public String getDescription() {
        return description;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stable numeric identifier of the constant, the value fromCode accepts.
     */
    public int getCode() {
        return code;
    }
}
