/*
 * Holds one credential set (id, type, password, seed) used to sign requests. Static instances are
 * created when the class loads. The production set is read from GameLoader.access slots 0 to 3.
 */
package com.snail.role.session.base;

import com.snail.role.utils.GameLoader;

public class BillingSecurity {
    public static final BillingSecurity securitySandbox = new BillingSecurity("YOUR_ACCESS_ID", "1", "YOUR_ACCESS_PASSWD", "YOUR_SEED");
    public static final BillingSecurity securitySandbox3 = new BillingSecurity("YOUR_ACCESS_ID_3", "3", "YOUR_ACCESS_PASSWD_3", "YOUR_SEED_3");
    /**
     * Slot order matches the constructor: 0 id, 1 type, 2 password, 3 seed.
     */
    public static final BillingSecurity security = new BillingSecurity(GameLoader.access(0), GameLoader.access(1), GameLoader.access(2), GameLoader.access(3));

    public String accessId;

    public String accessType;
    public String accessPasswd;
    public String seed;

    public BillingSecurity(String id, String type, String passwd, String seed) {
        this.accessId = id;
        this.accessType = type;
        this.accessPasswd = passwd;
        this.seed = seed;
    }

}
