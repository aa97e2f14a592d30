/*
 * A mutable record that IdCardCallback fills field by field; imageStatus is empty rather than null
 * when the reply lacks it.
 */
package app.idcard;

import app.ocr.field.OcrField;

/**
 * An ID-card recognition: the image status ("normal", "reversed_side", ...) and the fields found;
 * a field not found stays null.
 */
public final class IdCardResult {
    public String imageStatus;
    public OcrField name;
    public OcrField gender;
    public OcrField ethnic;
    public OcrField birthday;
    public OcrField address;
    public OcrField idNumber;
}
