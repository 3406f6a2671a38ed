/*
 * Console entry point that prints one of two fixed strings. Since content starts as null, the else
 * branch always runs.
 */
package com.wt.wutang.test;

import java.io.IOException;

/**
 * Description:清理
 */

public class Clean {

    public static void main(String[] args) throws IOException {
        String content=null;
        if ((content!=null && !content.equals("0"))){
            System.out.print("chuqule");
        }
        else{
            System.out.print("jinlail");
        }
    }

}
