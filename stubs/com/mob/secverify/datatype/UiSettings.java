// Stand-in for MobTech SecVerify (com.mob.secverify.datatype): look of the one-tap sign-in page
// (resource ids, texts and flags, kept by name).
package com.mob.secverify.datatype;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public UiSettings build() {
            return new UiSettings(values);
        }

        public Builder setLoginBtnImgId(int id) { return set("loginBtnImgId", id); }

        public Builder setLoginBtnOffsetY(int id) { return set("loginBtnOffsetY", id); }

        public Builder setLoginBtnTextSize(int id) { return set("loginBtnTextSize", id); }

        public Builder setLoginBtnTextId(String text) { return set("loginBtnTextId", text); }

        public Builder setLogoOffsetY(int id) { return set("logoOffsetY", id); }

        public Builder setNumberOffsetY(int id) { return set("numberOffsetY", id); }

        public Builder setNumberSizeId(int id) { return set("numberSizeId", id); }

        public Builder setSwitchAccColorId(int id) { return set("switchAccColorId", id); }

        public Builder setSwitchAccOffsetY(int id) { return set("switchAccOffsetY", id); }

        public Builder setSwitchAccTextSize(int id) { return set("switchAccTextSize", id); }

        public Builder setSwitchAccText(String text) { return set("switchAccText", text); }

        public Builder setCheckboxImgId(int id) { return set("checkboxImgId", id); }

        public Builder setCheckboxHidden(boolean hidden) { return set("checkboxHidden", hidden); }

        public Builder setCheckboxDefaultState(boolean checked) { return set("checkboxDefaultState", checked); }

        public Builder setAgreementColorId(int id) { return set("agreementColorId", id); }

        public Builder setAgreementOffsetBottomY(int id) { return set("agreementOffsetBottomY", id); }

        public Builder setAgreementTextAnd1(int id) { return set("agreementTextAnd1", id); }

        public Builder setAgreementTextStart(int id) { return set("agreementTextStart", id); }

        public Builder setAgreementGravityLeft(boolean left) { return set("agreementGravityLeft", left); }

        public Builder setCusAgreementColor1(int id) { return set("cusAgreementColor1", id); }

        public Builder setCusAgreementColor2(int id) { return set("cusAgreementColor2", id); }

        public Builder setCusAgreementNameId1(int id) { return set("cusAgreementNameId1", id); }

        public Builder setCusAgreementNameId2(int id) { return set("cusAgreementNameId2", id); }

        public Builder setCusAgreementUrl1(String url) { return set("cusAgreementUrl1", url); }

        public Builder setCusAgreementUrl2(String url) { return set("cusAgreementUrl2", url); }
    }
}
