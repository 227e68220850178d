package fr.g121314.tools;

/**
 * Cette classe est celle gérant le hasard.
 */
public final class Choice {
    /**
     * Donne un nombre aléatoire entre deux valeurs choisies par l'utilisateur.
     *
     * @param firstValue  La première valeur.
     * @param secondValue La deuxième valeur.
     * @return Le nombre aléatoire.
     */
    public static int donneChiffre(int firstValue, int secondValue) {
        // Garde la valeur commune quand les deux bornes sont égales.
        double res = firstValue;

        if (firstValue != secondValue) {
            if (firstValue < secondValue) {
                // Order of arguments does not matter. Example: (10, 20) gives a double in [10,
                // 20), rounded to 10..20.
                res = Math.random() * (secondValue - firstValue) + firstValue;
            } else {
                res = Math.random() * (firstValue - secondValue) + secondValue;
            }
        } else {
            System.out.println("Il n'y a pas d'intervalle.");
        }

        // Rounding makes both ends half as likely as inner values.
        return (int) Math.round(res);
    }
}
