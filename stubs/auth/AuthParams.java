// Stand-in for the OCR SDK's ID-card recognition parameters: the picture and the card side.
package auth;

import java.io.File;

public class AuthParams {
    // The OCR service's host, a setting: a run or a test points it at another server.
    public static String host = "https://aip.baidubce.com";

    public File imageFile;
    // "front" or "back"
    public String idCardSide;
}
