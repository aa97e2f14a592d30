// Stand-in for the OCR SDK's recognition request parameters; this code only passes them along.
package auth;

public class AuthParams {
}
