/*
 * Holds the data of one purpose option as public, mutable String fields that nothing here sets or
 * checks, and renders every field into one line of text through toString.
 */
package app.consent.option.model;

/*
A Model Class of a Purpose option object
 */
public class PurposeOptionsModel {

    public String id;
    /**
     * Kept as text rather than a boolean, as isDefault is, so callers must parse it and handle
     * null.
     */
    public String canDelete;
    public String name;
    public String integrationKey;
    public String label;
    /**
     * As a String, sorting on it directly compares text, placing "10" before "9".
     */
    public String order;
    public String isDefault;
    public String userConsentStatus;
    public String purposeOptionId;
    public String purposeId;
    public String customPrefId;
    public String purposeTopicId;

    /**
     * Declared final, so subclasses cannot change this rendering.
     */
    @Override
    public final String toString() {
        return "OTUCPurposesOptionsModel{" +
                "id='" + id + '\'' +
                ", canDelete='" + canDelete + '\'' +
                ", name='" + name + '\'' +
                ", integrationKey='" + integrationKey + '\'' +
                ", label='" + label + '\'' +
                ", order='" + order + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", userConsentStatus='" + userConsentStatus + '\'' +
                ", purposeOptionId='" + purposeOptionId + '\'' +
                ", purposeId='" + purposeId + '\'' +
                ", customPrefId='" + customPrefId + '\'' +
                ", purposeTopicId='" + purposeTopicId + '\'' +
                '}';
    }
}
