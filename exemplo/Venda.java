/*
 * Drives a sale from the terminal: each field LibSiTef reports is printed and answered with one
 * stdin line, and the whole round restarts while the result is CMD_MAIS_DADOS.
 */
import static br.com.jaldazo.sitef.LibSiTef.*;

import br.com.jaldazo.sitef.LibSiTef;
import java.util.Scanner;

/**
 * Exemplo: uma venda, cada campo respondido com uma linha da entrada
 */
public class Venda {

    public static void main(String[] args) {
        LibSiTef sitef = new LibSiTef(args[0], args[1], args[2]);
        int h = sitef.obtemHandle();
        Scanner entrada = new Scanner(System.in);
        // Seeded so the outer loop runs at least once.
        int ret = CMD_MAIS_DADOS;
        while (ret == CMD_MAIS_DADOS) {
            ret = sitef.iniciaTransacao();
            while (ret == CMD_SUCESSO_TRANSACAO && sitef.existemMaisElementos(h)) {
                System.out.println(sitef.leCampo(h));
                // Once stdin runs out an empty string is written instead of calling nextLine,
                // which would throw.
                ret = sitef.gravaCampo(h, entrada.hasNextLine() ? entrada.nextLine() : "");
            }
            if (ret == CMD_SUCESSO_TRANSACAO) {
                ret = sitef.executa(h);
            }
        }
        System.out.println(sitef.obtemDescricaoErro(ret));
        sitef.finalizaTerminal();
    }
}
