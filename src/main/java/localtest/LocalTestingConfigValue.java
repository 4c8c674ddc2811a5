/*
 * Holds the default code and module map in final fields and defines equality, hashing and a text
 * form over both.
 */
package localtest;

import java.util.Map;

public final class LocalTestingConfigValue extends LocalTestingConfig {
    public final Integer defaultErrorCode;
    public final Map errorCodesByModule;

    /**
     * The map is kept by reference and must not be null, since equals and hashCode call it
     * directly, while the default code may be null.
     */
    public LocalTestingConfigValue(Integer defaultErrorCode, Map errorCodesByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodesByModule = errorCodesByModule;
    }

    @Override
    public final Integer getDefaultErrorCode() {
        return this.defaultErrorCode;
    }

    @Override
    public final Map getErrorCodesByModule() {
        return this.errorCodesByModule;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any LocalTestingConfig subtype can match, and its values are read through the getters.
        if (object instanceof LocalTestingConfig) {
            LocalTestingConfig localTestingConfig = (LocalTestingConfig) object;
            if ((this.defaultErrorCode == null ? localTestingConfig.getDefaultErrorCode() == null : this.defaultErrorCode.equals(localTestingConfig.getDefaultErrorCode())) && this.errorCodesByModule.equals(localTestingConfig.getErrorCodesByModule())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003 in wrapping int arithmetic. A null
        // default code counts as 0 before mixing, which matches the null handling in equals.
        return (((this.defaultErrorCode == null ? 0 : this.defaultErrorCode.hashCode()) ^ 1000003) * 1000003) ^ this.errorCodesByModule.hashCode();
    }

    @Override
    public final String toString() {
        Integer defaultCode = this.defaultErrorCode;
        String codesByModule = String.valueOf(this.errorCodesByModule);
        // The capacity is only a sizing hint, and the builder grows when the text is longer.
        StringBuilder stringBuilder = new StringBuilder((60 + String.valueOf(defaultCode).length()) + codesByModule.length());
        stringBuilder.append("LocalTestingConfig{defaultSplitInstallErrorCode=");
        // A null default code is printed as the text null.
        stringBuilder.append(defaultCode);
        stringBuilder.append(", splitInstallErrorCodeByModule=");
        stringBuilder.append(codesByModule);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
