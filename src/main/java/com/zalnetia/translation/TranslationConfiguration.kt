/*
 * Selects which translation configuration the app uses, either by setting appTranslation directly
 * or by matching a file name. The string overload first records the flavor. It then compares the
 * name with each known configuration's fileName in order and stores the first match. A name that
 * matches none throws NotImplementedError, which leaves appTranslation as it was even though
 * flavor has already changed.
 */
package com.zalnetia.translation

sealed class TranslationConfiguration(val fileName: String) {

    companion object {

        fun setTranslation(value: TranslationConfiguration) {
            appTranslation = value
        }

        fun setTranslation(fileName: String, flavorValue: String) {
            flavor = flavorValue
            when (fileName) {
                RKiosk.fileName -> setTranslation(RKiosk)

                CircleK.fileName -> setTranslation(CircleK)

                Puma.fileName -> setTranslation(Puma)

                PumaPuerto.fileName -> setTranslation(PumaPuerto)

                SunshineG.fileName -> setTranslation(SunshineG)

                SprintTank.fileName -> setTranslation(SprintTank)

                Jordbarpikene.fileName -> setTranslation(Jordbarpikene)

                Applegreen.fileName -> setTranslation(Applegreen)

                CarwashUS.fileName -> setTranslation(CarwashUS)

                Maxol.fileName -> setTranslation(Maxol)

                Narvesen.fileName -> setTranslation(Narvesen)

                NarvesenLatvia.fileName -> setTranslation(NarvesenLatvia)

                else -> throw NotImplementedError("Translation file with the name '$fileName' does not exist")
            }
        }
    }
}
