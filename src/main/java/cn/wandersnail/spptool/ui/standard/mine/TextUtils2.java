/*
 * Joins a command, a decimal sequence number and one trailing character, e.g. ("AT", 3, '\n')
 * gives "AT3\n".
 */
package cn.wandersnail.spptool.ui.standard.mine;

public final class TextUtils2 {
    
    public static String concat(String cmd, int seq, char rn) {
        return cmd + seq + rn;
    }
}
