package com.lanbetra.cochise.composant.printmanager.barcode;

/**
 * Interface simple pour avoir quelques constantes utiles sur les orientations.
 */
public interface Orientations {

    /** 
     *   pas de rotation. 
     */
    final int DEGRE_0 = 0;

    /** 
     *   rotation de 90 ° (sens anti-horaire). 
     */
    final int DEGRE_90 = 90;

    /** 
     *   rotation de 180 ° (sens anti-horaire). 
     */
    final int DEGRE_180 = 180;

    /** 
     *   rotation de 270 ° (sens anti-horaire). 
     */
    final int DEGRE_270 = 270;
}
