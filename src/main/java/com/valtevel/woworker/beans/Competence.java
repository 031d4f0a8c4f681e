package com.valtevel.woworker.beans;

import java.io.Serializable;

public class Competence implements Serializable {

}
