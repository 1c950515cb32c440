/*
 * Subclass of AlgorithmParameters that opens the protected constructor, so an SPI, provider and
 * algorithm name are bound directly.
 */
package app.crypto;

import java.security.AlgorithmParameters;
import java.security.AlgorithmParametersSpi;
import java.security.Provider;

public class ProviderAlgorithmParameters extends AlgorithmParameters {

    public ProviderAlgorithmParameters(AlgorithmParametersSpi spi, Provider provider, String algorithm) {
        super(spi, provider, algorithm);
    }

}
