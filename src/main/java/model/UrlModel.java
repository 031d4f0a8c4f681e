package model;

import java.io.Serializable;

public class UrlModel implements Serializable {

}
