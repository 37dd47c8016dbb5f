package com.lanbetra.cochise.composant.exception;

/**
 * Cette classe caractérise une exception d'exécution dans le cadre
 * de l'application.
 */
public class CochiseRuntimeException extends RuntimeException {

    /** L'identifiant de sérialisation. */
    private static final long serialVersionUID = 3257001055869940532L;

    /**
     * Constructeur par défaut.
     */
    public CochiseRuntimeException() {
    }

    /**
     * Constructeur d'exception avec un message.
     *
     * @param msg le message d'erreur.
     */
    public CochiseRuntimeException(final String msg) {
        // Message only; getCause() stays null unless initCause is called later.
        super(msg);
    }

    /**
     * Constructeur d'exception avec une erreur de cause.
     *
     * @param cause la cause de l'exception.
     */
    public CochiseRuntimeException(final Throwable cause) {
        // With only a cause, the message becomes the cause's toString(), or null when the cause is
        // null.
        super(cause);
    }

    /**
     * Constructeur d'erreur avec une cause et un message.
     *
     * @param msg le message d'erreur.
     * @param cause la cause de l'exception.
     */
    public CochiseRuntimeException(final String msg, final Throwable cause) {
        // Both the message and the cause are kept as given, so the cause chain stays intact for
        // logging.
        super(msg, cause);
    }
}
