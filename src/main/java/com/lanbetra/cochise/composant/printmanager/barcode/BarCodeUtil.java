package com.lanbetra.cochise.composant.printmanager.barcode;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.apache.log4j.Logger;
import org.krysalis.barcode4j.BarcodeGenerator;
import org.krysalis.barcode4j.impl.AbstractBarcodeBean;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;

/**
 * Utilitaires autour des codes barres.
 */
public class BarCodeUtil {
    
    /** Impossible de générer le code barre. */
    private static final String IMPOSSIBLE_GENERER_CODE_BARRE = "Impossible de générer le code barre";

    /** Le DPI pour les codes barres en impression. */
    private static final int CODE_BARRE_DPI = 300;

    /** Le LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(BarCodeUtil.class);
    
    /**
     * Constructeur privé.
     */
    private BarCodeUtil() {
    }
    
    /**
     * Le holder d'initialisation.
     */
    private static class LazyHolder {
        /**
         * Created on first call to getInstance(), through class loading, which makes it lazy and
         * thread-safe without locking.
         */
        private static final BarCodeUtil INSTANCE = new BarCodeUtil();
    }
    
    /**
     * Retourne l'instance de {@link BarCodeUtil}.
     * 
     * @return l'instance de {@link BarCodeUtil}.
     */
    public static BarCodeUtil getInstance() {
        return LazyHolder.INSTANCE;
    }
    
    /**
     * Retourne un code-barre à partir d'une configuration et d'une simple donnée.
     * 
     * @param configuration la configuration du code-barre.
     * @param data donnée pour le code-barre.
     * @return l'image du code-barre, ou null en cas d'erreur.
     */
    public <T extends BarcodeCfg<T, U>, U extends AbstractBarcodeBean> Image codeBarre(
            BarcodeCfg<T, U> configuration, Object data) {
        
        // The bean is shared with the configuration, so settings applied in createBarcodeBean
        // persist on it.
        BarcodeGenerator barcodeGenerator = configuration.createBarcodeBean();
        
        final String MIME_TYPE = "image/x-png";
        int resolution = CODE_BARRE_DPI; // 300 dpi, puisque l'on imprime.
        boolean antiAlias = false;
        int orientation = configuration.getOrientation();
        
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            BitmapCanvasProvider canvas = new BitmapCanvasProvider(
                    out, MIME_TYPE, resolution, BufferedImage.TYPE_BYTE_GRAY, antiAlias, orientation);
            
            // data must not be null; toString() on null throws, which is caught below and turned
            // into a null result.
            barcodeGenerator.generateBarcode(canvas, data.toString());
            
            // finish() must run before getBufferedImage(), or the image may be incomplete.
            canvas.finish();
            out.close();
            
            // The image from the canvas is returned; the PNG bytes written to out are not used.
            return canvas.getBufferedImage();
        } catch (Exception e) {
            // Every failure is logged and swallowed, so callers must handle a null image.
            LOGGER.error(IMPOSSIBLE_GENERER_CODE_BARRE, e);
        }
        return null;
    }
}
