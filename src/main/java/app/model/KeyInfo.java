/*
 * Plain holder for a key's name, account and three state flags.
 */
package app.model;

public class KeyInfo {
    public boolean visible;
    public boolean enabled;
    public boolean locked;
    public String name;
    public String account;
}
