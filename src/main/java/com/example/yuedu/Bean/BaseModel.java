/*
 * Empty Serializable base extended by the Gson-mapped models here.
 */
package com.example.yuedu.Bean;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public BaseModel() {
    }

}
