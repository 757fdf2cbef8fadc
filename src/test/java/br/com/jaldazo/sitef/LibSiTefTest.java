/*
 * Walks one sale through LibSiTef in two rounds: the first answers valor and ends with
 * CMD_MAIS_DADOS, the second answers cartao and validade and ends in success.
 */
package br.com.jaldazo.sitef;

import static br.com.jaldazo.sitef.LibSiTef.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibSiTefTest {

    @Test
    public void venda() {
        LibSiTef sitef = new LibSiTef("localhost:1", "1", "1");
        int h = sitef.obtemHandle();
        sitef.iniciaTransacao();
        assertEquals("valor", sitef.leCampo(h));
        sitef.gravaCampo(h, "1000");
        assertEquals(CMD_MAIS_DADOS, sitef.executa(h));
        sitef.iniciaTransacao();
        assertEquals("cartao", sitef.leCampo(h));
        // The rejected empty write does not move past cartao, since the card number written next
        // is followed by a read of validade.
        assertEquals("campo vazio", sitef.obtemDescricaoErro(sitef.gravaCampo(h, "")));
        sitef.gravaCampo(h, "4111111111111111");
        assertEquals("validade", sitef.leCampo(h));
        sitef.gravaCampo(h, "1228");
        assertEquals(CMD_SUCESSO_TRANSACAO, sitef.executa(h));
        assertEquals(CMD_SUCESSO_TRANSACAO, sitef.finalizaTerminal());
    }
}
