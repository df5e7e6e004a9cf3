package com.sun.jade.cim.util;

/*synthetic*/ class CIMBeanNode$1 {
}
