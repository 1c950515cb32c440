/*
 * Plain holder for one public status string, which nothing here sets or checks.
 */
package app.model5;

public class AuthSignResponse {

    public String status;
}
