// Stand-in for the shared framework's state: game ids, the checked account and the role reports.
package com.dcproxy.framework;

import com.dcproxy.framework.bean.DcRoleParam;

public class PrileLorConfig {
    public static String JYSL_GAMEID, JYSL_PARTNERID, JYSL_CHANNEL_ID;
    public static int IS_REPORT_LEVEL = 1;
    public static String sUid, sAccount, sNewUid, sToken, sUserName;
    public static DcRoleParam onCreateRoleInfo, onEnterRoleInfo, onLevelUpRoleInfo;
    private static final PrileLorConfig INSTANCE = new PrileLorConfig();
    private boolean isInit, isLogin;

    public static PrileLorConfig getInstance() {
        return INSTANCE;
    }

    public void setIsInit(boolean isInit) { this.isInit = isInit; }
    public boolean isInit() { return isInit; }
    public void setIsLogin(boolean isLogin) { this.isLogin = isLogin; }
    public boolean isLogin() { return isLogin; }
}
